/*
 * Observer that emits values downstream while serialized by the wip counter inherited from
 * QueueDrainBase. A caller that moves wip from 0 to 1 emits its value directly through accept.
 * Other callers queue the value and raise wip, and only a caller that raised wip from 0 runs
 * QueueDrainHelper.drainLoop, which reads cancelled, done and error through the QueueDrain
 * methods. accept does nothing here, so subclasses must override it to deliver anything.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.QueueDrain;
import io.reactivex.Observer;

public abstract class QueueDrainSubscriber<T, U, V>  extends QueueDrainBase implements Observer<T>, QueueDrain<U, V> {
    public final Observer downstream;
    public final PollableQueue<U> queue;
    public volatile boolean cancelled;
    public volatile boolean done;
    public Throwable error;

    public QueueDrainSubscriber(Observer<? super V> downstream, PollableQueue<U> queue) {
        this.downstream = downstream;
        this.queue = queue;
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final boolean isDone() {
        return done;
    }

    @Override
    public final Throwable getError() {
        return error;
    }

    /**
     * Reading wip first skips the compareAndSet while another caller is already emitting. The
     * method succeeds only from 0.
     */
    public final boolean tryAcquire() {
        int ac = wip.get();
        if (ac == 0 && wip.compareAndSet(0, 1)) {
            return true;
        }
        return false;
    }

    /**
     * True only for the caller that raises wip from 0. Otherwise the caller already emitting sees
     * the higher count and drains the queued value.
     */
    public final boolean tryEnter() {
        return wip.getAndIncrement() == 0;
    }

    public final void drainOrEnqueue(T value, boolean delayError, Disposable dispose) {
        final Observer s = downstream;
        final PollableQueue q = queue;
        if (tryAcquire()) {
            accept(s, value);

            // Reaching 0 means no value was queued during accept. Any other count means values
            // arrived, so this caller keeps ownership and drains them.
            if (addWip(-1) == 0) {
                return;
            }
        } else {
            q.offer(value);
            if (!tryEnter()) {
                return;
            }
        }
        QueueDrainHelper.drainLoop(q, s, delayError, dispose, this);
    }

    @Override
    public void accept(Observer action, Object value) {
    }

    public final void emitIfEmpty(T value, boolean delayError, Disposable dispose) {
        final Observer s = downstream;
        final PollableQueue q = queue;
        if (tryAcquire()) {
            // A non-empty queue means earlier values are still waiting, so this value is queued
            // behind them to keep order, and the drain loop below runs while wip is still held.
            if (q.isEmpty()) {
                accept(s, value);

                if (addWip(-1) == 0) {
                    return;
                }
            } else {
                q.offer(value);
            }
        } else {
            q.offer(value);
            if (!tryEnter()) {
                return;
            }
        }
        QueueDrainHelper.drainLoop(q, s, delayError, dispose, this);
    }

    @Override
    public final int addWip(int value)
    {
        return wip.addAndGet(value);
    }

}
