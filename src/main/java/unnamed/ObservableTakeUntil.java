/*
 * Holds back the subscription to the source until another source emits its first item or
 * completes. It then cancels that other source and subscribes the source, whose signals
 * DownstreamObserver forwards. An error from the other source goes downstream, and the source is
 * never subscribed. MainSubscriber is the Disposable handed downstream for both phases.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;
import io.reactivex.disposables.Disposable;

public final class ObservableTakeUntil<T, U> extends AbstractObservableOperator<T, T> {
    public final ObservableSource2<U> other;

    public ObservableTakeUntil(Observable<T> source, ObservableSource2<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void d(Observer2<? super T> observer) {
        // The source is subscribed only once the other signals a value or completes.
        other.b(new MainSubscriber<T>(observer, source));
    }

    public static final class MainSubscriber<T> implements FlowableSubscriber<Object>, Disposable {
        /**
         * Receives the source's signals after the switch; its reference holds the source's
         * Disposable, which isDisposed reads.
         */
        public final DownstreamObserver wrapper;

        public Subscription upstream;

        public Observable source;

        public MainSubscriber(Observer2<? super T> downstream, Observable<T> source) {
            super();
            wrapper = new DownstreamObserver<T>(downstream);
            this.source = source;
        }

        public void subscribeSource() {
            Observable p = source;
            // Clears the field before subscribing so the source is not kept; the CANCELLED checks
            // keep this from running twice.
            source = null;
            p.b(wrapper);
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                wrapper.downstream.onSubscribe(this);
                // Requests without bound because only the first item matters.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(Object t) {
            // CANCELLED marks that the other source already produced an item or terminated, so
            // later signals are ignored.
            if (upstream != SubscriptionHelper.CANCELLED) {
                upstream.cancel();
                upstream = SubscriptionHelper.CANCELLED;
                subscribeSource();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (upstream != SubscriptionHelper.CANCELLED) {
                upstream = SubscriptionHelper.CANCELLED;
                wrapper.downstream.onError(t);
            } else {
                // A late error after the switch goes to the RxJava global error handler.
                RxJavaPlugins.t(t);
            }
        }

        @Override
        public void onComplete() {
            if (upstream != SubscriptionHelper.CANCELLED) {
                upstream = SubscriptionHelper.CANCELLED;
                subscribeSource();
            }
        }

        @Override
        public void dispose() {
            // Setting CANCELLED stops a later item or completion from starting the source.
            // Disposing the wrapper cancels the source or, before the switch, marks its empty
            // reference disposed.
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
            DisposableHelper.dispose(wrapper);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) wrapper.get());
        }

    }
    public static final class DownstreamObserver<T> extends AtomicReference<Disposable> implements Observer2<T> {
        private static final long serialVersionUID = 706635022205076709L;

        public final Observer2 downstream;
        public DownstreamObserver(Observer2<? super T> downstream) {
            this.downstream = downstream;
        }
        @Override
        public void onSubscribe(Disposable d) {
            // Does not call downstream.onSubscribe, since the downstream already got
            // MainSubscriber; if the reference is already disposed, setOnce disposes d.
            DisposableHelper.setOnce(this, d);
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
