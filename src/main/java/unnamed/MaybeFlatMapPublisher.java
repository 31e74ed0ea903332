/*
 * Turns a Maybe into a Flowable: when the Maybe succeeds, its value is mapped to a source, and
 * that source's items, errors and completion are relayed downstream. One FlatMapSubscriber acts as
 * both the Maybe observer and the inner subscriber, and it is itself the Subscription handed
 * downstream. Downstream requests that arrive before the inner subscription exists are held in
 * requested and passed on once that subscription is set.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import org.reactivestreams.Subscription;

public final class MaybeFlatMapPublisher<T, R> extends Flowable<R> {

    public final MaybeSource<T> source;

    public final Function<? super T, ? extends ObservableSource2<? extends R>> mapper;

    public MaybeFlatMapPublisher(MaybeSource<T> source, Function<? super T, ? extends ObservableSource2<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(ReactiveSubscriber s) {
        source.subscribe(new FlatMapSubscriber<T, R>(s, mapper));
    }

    /**
     * The AtomicReference value is the inner Subscription, set once by onSubscribe(Subscription)
     * and cleared on cancel.
     */
    public static final class FlatMapSubscriber<T, R> extends AtomicReference<Subscription>
            implements FlowableSubscriber<R>, MaybeObserver<T>, Subscription {

        private static final long serialVersionUID = -8948264376121066672L;

        public final ReactiveSubscriber downstream;

        public final Function<? super T, ? extends ObservableSource2<? extends R>> mapper;

        public final AtomicLong requested;

        public Disposable upstream;

        public FlatMapSubscriber(ReactiveSubscriber downstream, Function<? super T, ? extends ObservableSource2<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.requested = new AtomicLong();
        }

        @Override
        public void cancel() {
            // Both stages are torn down: the Maybe subscription and, if it has arrived, the inner
            // subscription.
            upstream.dispose();
            SubscriptionHelper.cancel(this);
        }

        @Override
        public void request(long n) {
            // If the inner subscription is not set yet, n is added to requested; otherwise it is
            // forwarded directly.
            SubscriptionHelper.deferredRequest(this, requested, n);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable, so a repeated onSubscribe does not
            // signal downstream a second time.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Stores s once and requests from it whatever amount had piled up in requested.
            SubscriptionHelper.deferredSetOnce(this, requested, s);
        }

        @Override
        public void onNext(R t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onSuccess(T t) {
            ObservableSource2<? extends R> o;
            try {
                // A null result from the mapper becomes a NullPointerException and is sent
                // downstream as an error instead of being subscribed to.
                o = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null Publisher");
            } catch (Throwable e) {
                // Fatal errors are rethrown; only recoverable ones go to onError.
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            // The same object subscribes to the inner source, so its onSubscribe(Subscription) and
            // onNext calls come back here.
            o.subscribe(this);
        }
    }
}
