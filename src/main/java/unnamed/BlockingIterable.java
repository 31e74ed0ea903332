/*
 * Turns a pushed stream into a blocking Iterator. iterator() makes a new BlockingIterator,
 * subscribes it to the source and returns it, so each call starts its own subscription. The source
 * thread queues items and marks termination, then wakes the consumer through one shared lock and
 * condition. The consumer thread blocks in hasNext until an item, termination or disposal arrives,
 * and next takes the head of the queue.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import io.reactivex.Observer;

public final class BlockingIterable<T> implements Iterable<T> {

    public final om4 source;

    /**
     * Passed to the queue of each new iterator; it is not checked here.
     */
    public final int bufferSize;

    public BlockingIterable(om4<? extends T> source, int bufferSize) {
        this.source = source;
        this.bufferSize = bufferSize;
    }

    @Override
    public Iterator iterator() {
        BlockingIterator<T> it = new BlockingIterator<>(bufferSize);
        source.subscribe(it);
        return it;
    }

    public static final class BlockingIterator<T> extends AtomicReference<Disposable> implements Observer<T>, Iterator<T>, Disposable {

        private static final long serialVersionUID = 6695226475494099826L;

        public final ItemQueue<T> queue;

        public final Condition notEmpty;

        public final Lock lock;

        /**
         * Volatile because the source thread writes these and the consumer reads them without the
         * lock; error is written before done, so a reader that sees done also sees the error.
         */
        public volatile boolean done;
        public volatile Throwable error;

        public BlockingIterator(int batchSize) {
            this.queue = new ItemQueue<>(batchSize);
            this.lock = new ReentrantLock();
            this.notEmpty = lock.newCondition();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onNext(T t) {
            queue.offer(t);
            signalConsumer();
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
            signalConsumer();
        }

        @Override
        public void onComplete() {
            done = true;
            signalConsumer();
        }

        /**
         * Signals while holding the lock, so a consumer that is between its emptiness check and
         * await cannot miss the wake-up.
         */
        public void signalConsumer() {
            lock.lock();
            try {
                notEmpty.signalAll();
            } finally {
                lock.unlock();
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            signalConsumer();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public boolean hasNext() {
            while (!isDisposed()) {
                // done is read before the queue: once done is seen, no more items follow, so an
                // empty queue then means the stream really ended. A recorded error is thrown here
                // even if items are still queued.
                boolean d = done;
                boolean empty = queue.isEmpty();
                if (d) {
                    Throwable e = error;
                    if (e!=null) {
                        throw ExceptionWrapper.wrap(e);
                    } else
                    if (empty) {
                        return false;
                    }
                }
                if (empty) {
                    try {
                        BlockingGuard.check();
                        lock.lock();
                        try {
                            // Rechecked under the lock in a loop, so a signal sent before await,
                            // or a spurious wake-up, is handled by testing the state again.
                            while (!done && (queue.isEmpty() && !isDisposed())) {
                                notEmpty.await();
                            }
                        } finally {
                            lock.unlock();
                        }
                    } catch (InterruptedException ex) {
                        // On interrupt the subscription is disposed and other waiters are woken
                        // before the wrapped exception is thrown; later calls then find the
                        // iterator disposed.
                        DisposableHelper.dispose(this);
                        signalConsumer();
                        throw ExceptionWrapper.wrap(ex);
                    }
                } else {
                    return true;
                }
            }
            // Reached only after disposal; a recorded error still takes precedence over returning
            // false.
            Throwable e = error;
            if (e!=null) {
                throw ExceptionWrapper.wrap(e);
            }
            return false;
        }

        @Override
        public T next() {
            if (hasNext()) {
                // hasNext returns true only while an item is queued, so this poll gets it; when
                // hasNext returns false, NoSuchElementException follows.
                return queue.poll();
            }
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("remove");
        }

    }
}
