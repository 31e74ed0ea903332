package unnamed;

import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.queue.SpscArrayQueue;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import org.reactivestreams.Subscription;
import io.reactivex.Observer;

/**
 * Static drain helpers. In the request counter, the sign bit marks completion and the low 63 bits
 * hold outstanding requests.
 */
public final class QueueDrainHelper {

    private QueueDrainHelper() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * Check whether the delayError flag is true, the queue is empty or has errors, and
     * signal the error or the onComplete signals and
     * clear the queue if necessary.
     *
     * @param done       indicates if the source has terminated
     * @param empty      the status of the queue
     * @param a          the observer to signal events to
     * @param delayError should the errors be delayed until the queue is empty?
     * @param q          the queue
     * @param dispose    the disposable to dispose if an error/complete termination happens
     * @param qd         the drain state holding the cancelled, done and error flags
     * @return true if the drain should stop
     */
    public static boolean checkTerminated(boolean done, boolean empty, Observer a, boolean delayError, ClearableQueue q,
                                              Disposable dispose, ObserverDrain qd) {
        // Cancellation wins over everything and sends no terminal signal. On this path dispose
        // must be non-null, while the later branches tolerate null.
        if (qd.cancelled()) {
            q.clear();
            dispose.dispose();
            return true;
        }

        if (done) {
            // With delayError, queued items are delivered before the error or completion, which is
            // signalled only once the queue is empty.
            if (delayError) {
                if (empty) {
                    if (dispose != null) {
                        dispose.dispose();
                    }
                    Throwable err = qd.error();
                    if (err != null) {
                        a.onError(err);
                    } else {
                        a.onComplete();
                    }
                    return true;
                }
            } else {
                // Without delayError, an error is signalled at once and queued items are
                // discarded.
                Throwable err = qd.error();
                if (err != null) {
                    q.clear();
                    if (dispose != null) {
                        dispose.dispose();
                    }
                    a.onError(err);
                    return true;
                } else if (empty) {
                    if (dispose != null) {
                        dispose.dispose();
                    }
                    a.onComplete();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Check whether the delayError flag is true, the queue is empty or has errors, and
     * signal the error or the onComplete signals and
     * clear the queue if necessary.
     *
     * @param done       indicates if the source has terminated
     * @param empty      the status of the queue
     * @param s          the subscriber to signal events to
     * @param delayError should the errors be delayed until the queue is empty?
     * @param q          the queue
     * @param qd         the container for resources used during the drain
     * @return true if the drain should stop
     */
    public static boolean checkTerminatedSubscriber(boolean done, boolean empty, ReactiveSubscriber s, boolean delayError,
                                                  ClearableQueue q, SubscriberDrain qd) {
        // Disposal is left to the caller here: drainSubscriber disposes after any true result.
        if (qd.cancelled()) {
            q.clear();
            return true;
        }

        if (done) {
            if (delayError) {
                if (empty) {
                    Throwable err = qd.error();
                    if (err != null) {
                        s.onError(err);
                    } else {
                        s.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable err = qd.error();
                if (err != null) {
                    q.clear();
                    s.onError(err);
                    return true;
                } else if (empty) {
                    s.onComplete();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Creates an SpscArrayQueue of the given size, or a {@link LinkedArrayQueue}
     * of the absolute size when the given size is negative.
     *
     * @param bufferSize the requested size
     * @return the created queue
     */
    @SuppressWarnings("unchecked")
    public static ClearableQueue createQueue(int bufferSize) {
        // For example, -16 gives LinkedArrayQueue(16) and 16 gives SpscArrayQueue(16).
        return bufferSize < 0 ? new LinkedArrayQueue<>(-bufferSize) : new SpscArrayQueue<>(bufferSize);
    }

    public static void drainLoop(PollableQueue q, Observer a, boolean delayError, Disposable dispose,
                                        ObserverDrain qd) {
        int missed = 1;

        for (; ; ) {
            // Checked before polling, so a cancelled or finished drain stops without consuming an
            // item.
            if (checkTerminated(qd.done(), q.isEmpty(), a, delayError, q, dispose, qd)) {
                return;
            }

            for (; ; ) {
                // done is read before poll. If it was true and poll then returns null, no later
                // item can exist, so terminating is correct.
                boolean d = qd.done();
                Object v = q.poll();

                boolean empty = v == null;

                if (checkTerminated(d, empty, a, delayError, q, dispose, qd)) {
                    return;
                }

                if (empty) {
                    break;
                }

                qd.accept(a, v);
            }

            // The outer loop repeats until qd.leave(-missed) returns 0.
            missed = qd.leave(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public static void drainSubscriber(PollableQueue q, ReactiveSubscriber s, boolean delayError, Disposable dispose,
                                              SubscriberDrain qd) {
        int missed = 1;

        for (; ; ) {

            for (; ; ) {
                boolean d = qd.done();
                Object v = q.poll();

                boolean empty = v == null;

                if (checkTerminatedSubscriber(d, empty, s, delayError, q, qd)) {
                    if (dispose != null) {
                        dispose.dispose();
                    }
                    return;
                }

                if (empty) {
                    break;
                }

                // Long.MAX_VALUE means unbounded, so produced is not counted. The count is
                // decremented only when accept returns true.
                long r = qd.requested();
                if (r != 0L) {
                    if (qd.accept(s, v)) {
                        if (r != Long.MAX_VALUE) {
                            qd.produced(1);
                        }
                    }
                } else {
	            // An item is ready but nothing is requested: the queue is dropped and the
	            // subscriber gets MissingBackpressureException.
	            q.clear();
		    if (dispose != null) dispose.dispose();
                    s.onError(new MissingBackpressureException("Could not emit value due to lack of requests."));
                    return;
                }
            }

            missed = qd.leave(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    /**
     * Check if a cancellation has been requested.
     *
     * @param s the cancellation check
     * @return true if the drain should be aborted.
     */
    public static boolean isCancelledSafely(BooleanCheck s) {
        try {
            // A non-fatal exception from the check counts as cancelled.
            return s.getAsBoolean();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            return true;
        }
    }

    /**
     * Drain the queue to the subscriber honoring the request amounts and completing once the queue is empty.
     *
     * @param s       the subscriber
     * @param queue   the queue to drain
     * @param request the request counter
     * @param s2      the cancellation check
     */
    public static void drainRequested(ReactiveSubscriber s, Queue queue, AtomicLong request, BooleanCheck s2) {
        // An empty queue completes at once and never touches the counter.
        if (queue.isEmpty()) {
            s.onComplete();
            return;
        }
        if (drainRequestedLoop(request.get(), s, queue, request, s2)) {
            return;
        }
        for (; ; ) {
            long r = request.get();
            // The completion bit is already set, so whoever set it owns draining.
            if ((r & Long.MIN_VALUE) != 0) {
                return;
            }
            // Sets the completion bit. If r is 0, a later emitIfRequested sees exactly MIN_VALUE
            // and drains instead.
            long u = r | Long.MIN_VALUE;
            if (request.compareAndSet(r, u)) {
                if (r != 0L) {
                    drainRequestedLoop(u, s, queue, request, s2);
                }
                return;
            }
        }
    }

    /**
     * Drains the queue based on the number of requested elements.
     *
     * @param n     the current state of the request counter
     * @param s     the subscriber
     * @param q     the queue to drain
     * @param r     the request counter
     * @param s2    the cancellation check
     * @return true if the sequence completed or got cancelled
     */
    public static boolean drainRequestedLoop(long n, ReactiveSubscriber s, Queue q, AtomicLong r, BooleanCheck s2) {
        // n0 keeps n's flag bit and counts emissions in the low bits. For example, n = MIN_VALUE|3
        // emits three items before n0 equals n.
        long n0 = n & Long.MIN_VALUE;
        for (;;) {
            while (n0 != n) {
                if (isCancelledSafely(s2)) {
                    return true;
                }
                Object v = q.poll();
                if (v == null) {
                    s.onComplete();
                    return true;
                }
                s.onNext(v);
                n0++;
            }
            if (isCancelledSafely(s2)) {
                return true;
            }
            if (q.isEmpty()) {
                s.onComplete();
                return true;
            }
            n = r.get();
            if (n == n0) {
                // Subtracts the emitted count but keeps the flag. If no requests remain, it
                // returns false; otherwise counting restarts from the new value.
                n = r.addAndGet(-(n0 & Long.MAX_VALUE));
                if ((n & Long.MAX_VALUE) == 0) {
                    return false;
                }
                n0 = n & Long.MIN_VALUE;
            }
        }
    }

    /**
     * Adds the request amount to the counter and, if the completion flag was set
     * with nothing requested before, drains the queue.
     *
     * @param n     the request amount to add
     * @param s     the subscriber
     * @param q     the queue to drain
     * @param r     the request counter
     * @param s2    the cancellation check
     * @return true if the queue was drained
     */
    public static boolean emitIfRequested(long n, ReactiveSubscriber s, Queue q, AtomicLong r, BooleanCheck s2) {
        long r0;
        for (;;) {
            r0 = r.get();
            // addCap caps the low 63 bits, so adding never spills into the sign bit. The flag is
            // carried over unchanged.
            if (r.compareAndSet(r0, MathUtils2.addCap(r0 & Long.MAX_VALUE, n) | (r0 & Long.MIN_VALUE))) {
                break;
            }
        }

        // Completion was flagged with nothing requested, so this request triggers the drain.
        if (r0 == Long.MIN_VALUE) {
            drainRequestedLoop(n | Long.MIN_VALUE, s, q, r, s2);
            return true;
        }
        return false;
    }

    /**
     * Trigger a request on the Subscription with an upper-bounded request value based
     * on the queue's capacity.
     *
     * @param s   the Subscription
     * @param capacity the capacity of the queue
     */
    public static void requestUpTo(Subscription s, int capacity) {
        // A negative capacity requests Long.MAX_VALUE, meaning unbounded.
        s.request(capacity < 0 ? Long.MAX_VALUE : capacity);
    }
}
