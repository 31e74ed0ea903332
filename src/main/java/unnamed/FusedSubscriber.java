package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

/**
 * 一个订阅者，它可以使用下游订阅者的{@link Subscription}与下游订阅者一起融合(fuse)
 *
 */

public abstract class FusedSubscriber<T, R> implements ConditionalSubscriber<T>, FuseableSubscription<R> {
    /** The downstream subscriber. */
    public final ConditionalSubscriber<? super R> downstream;

    /** The upstream subscription. */
    public Subscription upstream;

    /** The upstream as a {@link FuseableSubscription} if it is one, else null. */
    public FuseableSubscription<T> queue;

    /** Set to true if the streams have finished. */
    public boolean done;

    /** Holds the established fusion mode of the upstream. */
    public int fusionMode;

    /**
     * Construct a FusedSubscriber by wrapping the given subscriber.
     *
     * @param downstream the subscriber to wrap, not null (not verified)
     */
    public FusedSubscriber(ConditionalSubscriber<? super R> downstream) {
        this.downstream = downstream;
    }

    /**
     * Called after this FusedSubscriber has been passed to the downstream's onSubscribe.
     */
    public void onStart() {
    }

    /**
     * Override this to indicate if the operator should subscribe the downstream and proceed
     * with the {@link #onStart()} method.
     *
     * @return true if operator should be started
     */
    public boolean canStart(){
        return true;
    }

    public final void fail(Throwable e) {
        // Fatal errors are rethrown here, before the upstream is cancelled.
        Exceptions.throwIfFatal(e);
        // Cancel first so the upstream stops emitting before the error goes downstream.
        upstream.cancel();
        onError(e);
    }

    /**
     * Call the upstream's request(long), simplifies code in operators.
     *
     * @param n the value to request, positive (not validated)
     */
    @Override
    public void request(long n) {
        upstream.request(n);
    }

    /**
     * Call the upstream's cancel(), simplifies code in operators.
     */
    @Override
    public void cancel() {
        upstream.cancel();
    }

    /**
     * Forwards the clear call to the upstream queue.
     */
    @Override
    public void clear() {
        // queue is null when the upstream is not fuseable; clear and isEmpty need a fuseable
        // upstream.
        queue.clear();
    }

    /**
     * Calls the upstream queue's requestFusion with the mode, saves the established
     * mode and returns it.
     * <p>If the upstream is not a {@link FuseableSubscription} or a boundary-fused mode was requested
     * (i.e., the {@code mode} has bit 4 set) the method returns 0 (no fusion).
     *
     * @param mode the fusion mode requested
     * @return the established fusion mode
     */
    public final int establishFusion(int mode) {
        int m;
        FuseableQueue<T> qs = queue;
        if (qs != null && (mode & 4) == 0) {
            m = qs.requestFusion(mode);
            // A refused request (0) leaves the earlier fusionMode unchanged.
            if (m != 0) {
                fusionMode = m;
            }
            return m;
        }
        return 0;
    }

    /**
     * Delegates to the upstream queue's isEmpty().
     */
    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * Unsupported in fused operators.
     */
    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        // done lets only the first terminal event reach downstream.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            // A late error cannot go downstream, so it goes to the global handler instead.
            RxJavaPlugins.onError(e);
            return;
        }
        done = true;
        downstream.onError(e);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // A second subscription is rejected and cancelled by validate, leaving the first upstream
        // in place.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;


            // queue must be set before downstream.onSubscribe, because downstream may request
            // fusion from inside that call.
            if (s instanceof FuseableSubscription) {
                this.queue = (FuseableSubscription<T>) s;

            }

            // When canStart returns false, downstream never receives onSubscribe and onStart is
            // not called.
            if (canStart()) {
                downstream.onSubscribe(this);

                onStart();
            }

        }
    }
}
