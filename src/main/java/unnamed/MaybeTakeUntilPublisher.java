/*
 * Ends a Maybe early when a second source signals: d subscribes the other source first and then
 * the main one, and whichever terminates first wins. TakeUntilMainObserver holds the main
 * Disposable in itself and uses the DISPOSED marker as a one-shot gate. TakeUntilOtherObserver
 * holds the other Subscription and reports back through complete and error.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.MaybeObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscription;

public final class MaybeTakeUntilPublisher<T, U> extends AbstractObservableOperator<T, T> {

    public final ObservableSource2<U> other;

    public MaybeTakeUntilPublisher(b24<T> source, ObservableSource2<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void d(MaybeObserver<? super T> observer) {
        TakeUntilMainObserver<T, U> parent = new TakeUntilMainObserver<T, U>(observer);
        // Downstream gets the parent before either subscription starts, so it can dispose before
        // any signal arrives.
        observer.onSubscribe(parent);
        // The other source is subscribed first. If it signals at once, the parent is already
        // disposed when the main source subscribes, and setOnce then disposes the main Disposable.
        other.subscribe(parent.otherObserver);
        source.b(parent);
    }

    public static final class TakeUntilMainObserver<T, U>
            extends AtomicReference<Disposable>
            implements MaybeObserver<T>, Disposable {

        private static final long serialVersionUID = -2187421758664251153L;

        public final MaybeObserver downstream;

        public final MaybeTakeUntilPublisher.TakeUntilMainObserver.TakeUntilOtherObserver otherObserver;

        public TakeUntilMainObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
            this.otherObserver = new MaybeTakeUntilPublisher.TakeUntilMainObserver.TakeUntilOtherObserver<U>(this);
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onError(Throwable t) {
            SubscriptionHelper.cancel(otherObserver);
            // getAndSet lets only the first terminal event through. Once DISPOSED is stored, a
            // later main error goes to RxJavaPlugins.t instead of downstream.
            if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
                downstream.onError(t);
            } else {
                RxJavaPlugins.t(t);
            }
        }

        @Override
        public void onComplete() {
            SubscriptionHelper.cancel(otherObserver);
            if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
                downstream.onComplete();
            }
        }

        @Override
        public void onSuccess(T value) {
            SubscriptionHelper.cancel(otherObserver);
            // For example, if the other source already emitted, downstream has had onComplete and
            // this value is dropped.
            if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
                downstream.onSuccess(value);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            SubscriptionHelper.cancel(otherObserver);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        public static final class TakeUntilOtherObserver<U> extends AtomicReference<Subscription>
                implements pp1<U> {

            private static final long serialVersionUID = -1266041316834525931L;

            public final MaybeTakeUntilPublisher.TakeUntilMainObserver parent;

            public TakeUntilOtherObserver(MaybeTakeUntilPublisher.TakeUntilMainObserver<?, U> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Subscription s) {
                // Requests Long.MAX_VALUE; setOnce rejects a second Subscription.
                SubscriptionHelper.setOnce(this, s, Long.MAX_VALUE);
            }

            @Override
            public void onNext(Object t) {
                // Only the first item matters: its subscription is cancelled and the result
                // completes empty, without a value.
                SubscriptionHelper.cancel(this);
                parent.complete();
            }

            @Override
            public void onError(Throwable t) {
                parent.error(t);
            }

            @Override
            public void onComplete() {
                parent.complete();
            }
        }

        public void error(Throwable e) {
            // dispose returns true only for the call that stores DISPOSED. So error and complete
            // reach downstream only when the main source has not already terminated or been
            // disposed.
            if (DisposableHelper.dispose(this)) {
                downstream.onError(e);
            } else {
                RxJavaPlugins.t(e);
            }
        }

        public void complete() {
            if (DisposableHelper.dispose(this)) {
                downstream.onComplete();
            }
        }
    }
}
