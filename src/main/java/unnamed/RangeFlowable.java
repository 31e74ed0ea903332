/*
 * Emits the consecutive longs from start up to, but not including, start plus count to a reactive
 * subscriber, honouring backpressure. subscribeActual picks either a conditional or a plain
 * subscription. Both share AbstractRangeSubscription, which holds the next index, supports
 * synchronous fusion through poll, and sends each request to either an unbounded fast path or a
 * bounded slow path. Outstanding demand is kept in the subscription's own atomic counter, so only
 * the request that raises it from zero starts emitting; later requests just add to the counter.
 */
package unnamed;

import io.reactivex.internal.subscriptions.BasicQueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.fuseable.ConditionalSubscriber;

public final class RangeFlowable extends FlowableBase<Long> {

    public final long start;

    public final long end;

    public RangeFlowable(long start, long count) {
        this.start = start;
        // end is exclusive: start 5 with count 3 gives end 8 and the values 5, 6 and 7.
        this.end = start + count;
    }

    @Override
    public void subscribeActual(ReactiveSubscriber<? super Long> s) {
        // Conditional subscribers get a subscription that counts only the values they accept
        // against the requested amount.
        if (s instanceof ConditionalSubscriber) {
            ConditionalSubscriber<? super Long> cs = (ConditionalSubscriber<? super Long>) s;
            s.onSubscribe(new ConditionalRangeSubscription(cs, start, end));
        } else {
            s.onSubscribe(new RangeSubscription(s, start, end));
        }
    }

    public abstract static class AbstractRangeSubscription
            extends BasicQueueSubscription<Long> {

        private static final long serialVersionUID = -2252972430506210021L;

        public final long end;

        /**
         * index is the next value to emit; the range is exhausted once it equals end.
         */
        public long index;

        /**
         * volatile, so a cancel from another thread is seen by an emission loop that is already
         * running.
         */
        public volatile boolean cancelled;

        public AbstractRangeSubscription(long start, long end) {
            this.index = start;
            this.end = end;
        }

        @Override
        public final Long poll() {
            // Fused pull path: it returns null once index reaches end, which tells a synchronously
            // fused consumer that the range is done.
            long i = index;
            if (i == end) {
                return null;
            }
            index = i + 1;
            return i;
        }

        @Override
        public final void clear() {
            // Moving index to end makes poll return null and isEmpty return true.
            index = end;
        }

        @Override
        public final int requestFusion(int mode) {
            // Only synchronous fusion is offered: SYNC is granted when it is asked for, and any
            // other mode yields zero.
            return mode & SYNC;
        }

        @Override
        public final boolean isEmpty() {
            return index == end;
        }

        @Override
        public final void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                // Emission starts only when RequestHelper.add returns zero, which the code treats
                // as no loop being in progress. A loop that is already running picks up the added
                // demand when it rereads get().
                if (RequestHelper.add(this, n) == 0) {
                    // Long.MAX_VALUE means unbounded demand, so the fast path skips all request
                    // accounting.
                    if (n == Long.MAX_VALUE) {
                        fastPath();
                    } else {
                        slowPath(n);
                    }
                }
            }
        }

        @Override
        public final void cancel() {
            cancelled = true;
        }

        public abstract void fastPath();

        public abstract void slowPath(long r);

    }

    public static final class RangeSubscription
            extends AbstractRangeSubscription {

        private static final long serialVersionUID = 2587302975077663557L;

        public final ReactiveSubscriber<? super Long> actual;

        public RangeSubscription(ReactiveSubscriber<? super Long> actual,
                          long start, long end) {
            super(start, end);
            this.actual = actual;
        }

        @Override
        public void fastPath() {
            long f = end;
            ReactiveSubscriber<? super Long> actual = this.actual;
            // Cancellation is checked before each value and again before completion, so a cancel
            // stops emission without an onComplete.
            for (long i = index; i != f; i++) {
                if (cancelled) {
                    return;
                }

                actual.onNext(i);
            }
            if (cancelled) {
                return;
            }
            actual.onComplete();
        }

        @Override
        public void slowPath(long r) {
            long f = end;
            long i = index;
            ReactiveSubscriber<? super Long> actual = this.actual;

            // e counts the values emitted in the current round against the r that were requested.
            long e = 0L;
            for (; ; ) {
                while (e != r && i != f) {
                    if (cancelled) {
                        return;
                    }

                    actual.onNext(i);

                    e++;
                    i++;
                }

                // Once the range is exhausted, the subscription completes even if some demand is
                // left over.
                if (i == f) {
                    if (cancelled) {
                        return;
                    }
                    actual.onComplete();
                    return;
                }

                // When the demand is used up, the counter is reread to catch requests added in the
                // meantime. If none arrived, the position is saved and the emitted count is
                // subtracted. Example: r is 2, two values are sent and nothing new is requested,
                // so addAndGet(-2) gives 0 and the loop exits; a later request resumes from index.
                r = get();
                if (e == r) {
                    index = i;
                    r = addAndGet(-e);
                    if (r == 0L) {
                        break;
                    }
                    e = 0L;
                }
            }
        }
    }

    public static final class ConditionalRangeSubscription
            extends AbstractRangeSubscription {

        private static final long serialVersionUID = 2587302975077663557L;

        public final ConditionalSubscriber<? super Long> subscriber;

        public ConditionalRangeSubscription(
                ConditionalSubscriber<? super Long> subscriber,
                long index, long end) {
            super(index, end);
            this.subscriber = subscriber;
        }

        @Override
        public void fastPath() {
            long f = end;
            ConditionalSubscriber<? super Long> subscriber = this.subscriber;

            for (long i = index; i != f; i++) {
                if (cancelled) {
                    return;
                }

                // With unbounded demand the result of tryOnNext is not needed, so it is ignored.
                subscriber.tryOnNext(i);
            }
            if (cancelled) {
                return;
            }
            subscriber.onComplete();
        }

        @Override
        public void slowPath(long r) {
            long f = end;
            long i = index;
            ConditionalSubscriber<? super Long> subscriber = this.subscriber;

            long e = 0L;
            for (; ; ) {
                while (e != r && i != f) {
                    if (cancelled) {
                        return;
                    }

                    // A false result means the subscriber dropped the value, so it uses up no
                    // demand, but i still advances past it.
                    if (subscriber.tryOnNext(i)) {
                        e++;
                    }

                    i++;
                }

                if (i == f) {
                    if (cancelled) {
                        return;
                    }
                    subscriber.onComplete();
                    return;
                }

                r = get();
                if (e == r) {
                    index = i;
                    r = addAndGet(-e);
                    // Same exit as the plain slow path: the demand is satisfied, and the next
                    // request restarts emission from the saved index.
                    if (r == 0L) {
                        return;
                    }
                    e = 0L;
                }
            }
        }
    }
}
