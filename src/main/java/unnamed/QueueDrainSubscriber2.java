/*
 * Base for subscribers that emit values downstream, either directly on a fast path or through a
 * queue that one thread at a time drains. The inherited wip counter acts as the drain lock:
 * whichever caller moves it up from zero emits or drains, while others only queue and bump it so
 * the owner drains their items too. The inherited requested counter tracks outstanding downstream
 * demand, with Long.MAX_VALUE meaning unbounded.
 */
package unnamed;

import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;

public abstract class QueueDrainSubscriber2<T, U, V> extends QueueDrainCounters
        implements FlowableSubscriber<T>,
        DrainSupport<U, V> {
    // 下游持有
    public final ReactiveSubscriber actual;
    public final PollableQueue queue;
    // 是否停止发送数据
    public volatile boolean cancelled;
    // 是否已经完成
    public volatile boolean done;
    // 错误
    public Throwable error;

    public QueueDrainSubscriber2(ReactiveSubscriber<? super V> actual, PollableQueue<U> queue) {
        this.actual = actual;
        this.queue = queue;
    }

    @Override
    public final int leave(int delta) {
        return wip.addAndGet(delta);
    }

    @Override
    public final boolean isDone() {
        return done;
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean accept(ReactiveSubscriber s, Object v) {
        // The default emits nothing and returns false, so the fast path spends no demand unless a
        // subclass overrides this.
        return false;
    }

    @Override
    public final long getRequested() {
        return requested.get();
    }

    @Override
    public final Throwable getError() {
        return error;
    }

    @Override
    public final long produced(long n) {
        return requested.addAndGet(-n);
    }

    public final boolean enter() {
        return wip.getAndIncrement() == 0;
    }

    public final boolean tryEnter() {
        // Reads the counter before the compare-and-set, so a busy counter is rejected without an
        // atomic write.
        return wip.get() == 0 && wip.compareAndSet(0, 1);
    }

    public final void fastPathEmitOrQueue(Object v, boolean delayError, Disposable disposable) {
        final ReactiveSubscriber s = actual;
        final PollableQueue q = queue;

        if (this.tryEnter()) {
            long r = requested.get();
            if (r == 0) {
                disposable.dispose();
                s.onError(new MissingBackpressureException("Could not emit buffer due to lack of requests"));
                return;
            }
            if (accept(s, v)) {
                if (r != Long.MAX_VALUE) {
                    this.produced(1);
                }
            }
            // A non-zero result means another thread queued values while this one emitted: for
            // example wip went from 1 to 2, leave gives 1, and this thread goes on to drain them.
            if (leave(-1) == 0) {
                return;
            }
        } else {
            q.offer(v);
            // Only the caller that moved wip from zero drains; any other caller leaves its value
            // for that drainer.
            if (!enter()) {
                return;
            }
        }
        QueueDrainHelper.drainSubscriber(q, s, delayError, disposable, this);
    }

    public final void fastPathEmitOrQueueIfEmpty(Object v, boolean delayError, Disposable disposable) {
        final ReactiveSubscriber s = actual;
        final PollableQueue q = queue;

        if (this.tryEnter()) {
            long r = requested.get();
            if (r == 0) {
                this.cancelled = true;
                disposable.dispose();
                s.onError(new MissingBackpressureException("Could not emit buffer due to lack of requests"));
                return;
            } else {
                // A non-empty queue holds earlier values, so this one is queued behind them to
                // keep order, and the drain below runs with wip still held.
                if (q.isEmpty()) {
                    if (accept(s, v)) {
                        if (r != Long.MAX_VALUE) {
                            this.produced(1);
                        }
                    }
                    if (leave(-1) == 0) {
                        return;
                    }
                } else {
                    q.offer(v);
                }
            }
        } else {
            q.offer(v);
            if (!enter()) {
                return;
            }
        }
        QueueDrainHelper.drainSubscriber(q, s, delayError, disposable, this);
    }

    public final void request(long n) {
        // Only positive amounts pass validation and are added to requested.
        if (SubscriptionHelper.validate(n)) {
            MathUtils2.add(requested, n);
        }
    }
}
