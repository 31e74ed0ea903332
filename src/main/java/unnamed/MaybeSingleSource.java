/*
 * Subscribes to an Observable source and relays its error, or a value delivered through onSuccess,
 * to a SingleObserver. If the source completes instead, it subscribes to the fallback SingleSource
 * and relays that result. FallbackSingleObserver keeps the active upstream disposable in its own
 * AtomicReference. onComplete empties the reference, and ForwardingSingleObserver then stores the
 * fallback's disposable in the same slot, so a single dispose cancels whichever subscription is
 * current.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class MaybeSingleSource<T> extends AbstractSingle<T>
        implements HasSource<T> {

    public final Observable<T> source;

    public final SingleSource<? extends T> fallback;

    public MaybeSingleSource(Observable<T> source, SingleSource<? extends T> fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(SingleObserver observer) {
        // The same object serves as the observer of the source and as the Disposable handed
        // downstream.
        source.subscribe(new FallbackSingleObserver<T>(observer, fallback));
    }

    public static final class FallbackSingleObserver<T> extends AtomicReference<Disposable> implements Observer2<T>, Disposable {

        private static final long serialVersionUID = 4603919676453758899L;
        public final SingleObserver downstream;
        public final SingleSource fallback;
        public FallbackSingleObserver(SingleObserver<? super T> downstream, SingleSource<? extends T> fallback) {
            this.downstream = downstream;
            this.fallback = fallback;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onComplete() {
            Disposable d = get();
            // onComplete reads the slot and then clears it with compareAndSet; if dispose wins the
            // race, the CAS fails and the fallback is never subscribed.
            if (d != DisposableHelper.DISPOSED && compareAndSet(d, null)) {
                fallback.subscribe(new ForwardingSingleObserver<T>(downstream, this));
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce accepts only the first disposable; downstream receives this wrapper instead
            // of the upstream disposable, so its dispose also reaches a later fallback
            // subscription.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        /**
         * Relays the fallback's result downstream, and its disposable into the parent's reference.
         */
        public static final class ForwardingSingleObserver<T> implements SingleObserver<T> {

            public final SingleObserver downstream;

            public final AtomicReference parent;

            public ForwardingSingleObserver(SingleObserver<? super T> downstream, AtomicReference<Disposable> parent) {
                this.downstream = downstream;
                this.parent = parent;
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Fills the slot that onComplete emptied; if the parent has been disposed since,
                // setOnce disposes d instead of storing it.
                DisposableHelper.setOnce(parent, d);
            }

            @Override
            public void onSuccess(T value) {
                downstream.onSuccess(value);
            }

        }
    }
}
