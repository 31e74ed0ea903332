/*
 * Forwards the source's success or error unchanged, but when the source completes without a value
 * it subscribes to the fallback and relays its signals instead. ResumeMainObserver is the only
 * Disposable given downstream. Its reference holds the source's Disposable and later the
 * fallback's, so disposing it cancels whichever one is active.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public final class ObservableResumeNext<T> extends AbstractObservableOperator<T, T> {
    public final Observable fallback;

    public ObservableResumeNext(Observable<T> source, Observable<? extends T> next) {
        super(source);
        this.fallback = next;
    }

    @Override
    public void d(Observer2<? super T> observer) {
        // Each subscription gets its own ResumeMainObserver, so the switch happens per subscriber.
        source.b(new ResumeMainObserver<T>(observer, fallback));
    }

    public static final class ResumeMainObserver<T> extends AtomicReference<Disposable>
            implements Observer2<T>, Disposable{

        private static final long serialVersionUID = -2223459372976438024L;

        public final Observer2 downstream;

        public final Observable fallback;

        public ResumeMainObserver(Observer2<? super T> actual, Observable<? extends T> fallback) {
            this.downstream = actual;
            this.fallback = (Observable) fallback;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce keeps only the first Disposable, so downstream.onSubscribe runs at most
            // once.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            Disposable current = get();
            // Swapping the source's Disposable for null lets FallbackObserver's setOnce store the
            // fallback's. If dispose already left DISPOSED there, or the swap loses a race, the
            // fallback is never subscribed.
            if(current == DisposableHelper.DISPOSED || !compareAndSet(current, null)) {
                return;
            }
            // Completed without a value: switch to the fallback source.
            fallback.b(new FallbackObserver<T>(downstream, this));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        public static final class FallbackObserver<T> implements Observer2<T> {
            public final Observer2 downstream;

            public final AtomicReference parent;

            public FallbackObserver(Observer2<? super T> downstream, AtomicReference<Disposable> parent) {
                this.downstream = downstream;
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Stores into the parent's reference rather than its own, so the Disposable
                // already held downstream also disposes the fallback; if the parent was disposed
                // in between, setOnce disposes d at once.
                DisposableHelper.setOnce(this.parent, d);
            }

            @Override
            public void onSuccess(T t) {
                downstream.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }
        }
    }
}
