/*
 * Emits the results of an array of sources one after another: a source is subscribed only after
 * the previous one signalled success, completion or error, and each contributes at most one value.
 * ConcatSubscriber is both the downstream's subscription and the callback target of every source.
 * Its drain loop owns the single current slot, checks demand against a produced count and advances
 * index. Errors are gathered and delivered only after the last source ends.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.NotificationLite;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ConcatArrayPublisher<T> extends kn1<T> {
    public final b24[] sources;

    public ConcatArrayPublisher(b24<? extends T>[] sources) {
        this.sources = sources;
    }

    @Override
    public void N(de6 subscriber) {
        ConcatSubscriber parent = new ConcatSubscriber(subscriber, this.sources);
        // onSubscribe runs before drain so the downstream holds the subscription before any onNext
        // or terminal signal.
        subscriber.onSubscribe(parent);
        parent.drain();
    }

    public static final class ConcatSubscriber<T> extends AtomicInteger implements u14<T>, le6 {
        private static final long serialVersionUID = 3520831347801429610L;
        public final de6 downstream;
        public final b24[] sources;
        public final AtomicThrowable errors;
        public final SequentialDisposable disposables;
        public final AtomicLong requested;
        /**
         * Holds a pending value, COMPLETE when the running source finished with nothing to emit,
         * or null while a source is still running; starting at COMPLETE makes the first drain
         * subscribe to sources[0].
         */
        public final AtomicReference current;
        public int index;
        /**
         * Count of values sent downstream, compared with the requested total to decide whether a
         * held value may go out.
         */
        public long produced;

        public ConcatSubscriber(de6<? super T> subscriber, b24<? extends T>[] sources) {
            this.downstream = subscriber;
            this.sources = sources;
            this.requested = new AtomicLong();
            this.disposables = new SequentialDisposable();
            this.current = new AtomicReference(NotificationLite.COMPLETE);
            this.errors = new AtomicThrowable();
        }

        @Override
        public void request(long count) {
            if (SubscriptionHelper.validate(count)) {
                oo.a(this.requested, count);
                this.drain();
            }
        }

        @Override
        public void cancel() {
            this.disposables.dispose();
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.disposables.replace(disposable);
        }

        @Override
        public void onSuccess(T value) {
            this.current.lazySet(value);
            this.drain();
        }

        @Override
        public void onError(Throwable error) {
            // When the error is recorded, the chain moves on to the next source, and the error
            // reaches the downstream only after the last one.
            this.current.lazySet(NotificationLite.COMPLETE);
            if (this.errors.addThrowable(error)) {
                this.drain();
            } else {
                fo5.t(error);
            }

        }

        @Override
        public void onComplete() {
            this.current.lazySet(NotificationLite.COMPLETE);
            this.drain();
        }

        public void drain() {
            // Only the caller that raises the counter from zero runs the loop; signals arriving
            // meanwhile raise it again, so the loop repeats instead of running twice at once.
            if (this.getAndIncrement() == 0) {
                AtomicReference current = this.current;
                de6 downstream = this.downstream;
                Disposable disposables = this.disposables;

                do {
                    if (disposables.isDisposed()) {
                        current.lazySet(null);
                        return;
                    }

                    Object value = current.get();
                    if (value != null) {
                        if (value != NotificationLite.COMPLETE) {
                            // Example with requested 1: the first value makes produced 1 and is
                            // emitted; a value from the next source then waits in current until
                            // request(1) raises the total to 2.
                            long produced = this.produced;
                            if (produced == this.requested.get()) {
                                // no outstanding demand: keep the value until more is requested
                                continue;
                            }
                            this.produced = produced + 1L;
                            current.lazySet(null);
                            downstream.onNext(value);
                        } else {
                            current.lazySet(null);
                        }

                        // A cancel during onNext stops here, so no further source is subscribed.
                        if (disposables.isDisposed()) {
                            continue;
                        }

                        int index = this.index;
                        b24[] sources = this.sources;
                        if (index != sources.length) {
                            this.index = index + 1;
                            // A source that signals synchronously inside this call raises the
                            // counter, so the continue repeats the loop instead of exiting.
                            sources[index].b(this);
                            continue;
                        }

                        // Reached once index equals sources.length; an empty array completes on
                        // the first drain, since current starts at COMPLETE.
                        if (this.errors.get() != null) {
                            downstream.onError(this.errors.terminate());
                        } else {
                            downstream.onComplete();
                        }
                        return;
                    }
                } while (this.decrementAndGet() != 0);
            }

        }
    }
}
