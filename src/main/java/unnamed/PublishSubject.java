package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Multicasts each item to the observers subscribed at the time it is emitted.
 * Observers subscribing after termination only receive the terminal event.
 *
 * @param <T> the value type multicast to observers.
 */
public final class PublishSubject<T> extends Observable<T> implements Observer<T> {
    /** Shared array that marks the subject as terminated. */
    public static final PublishDisposable[] EMPTY = new PublishDisposable[0];
    /** Shared array for a subject that has no observers. */
    public static final PublishDisposable[] TERMINATED = new PublishDisposable[0];
    /**
     * Creates a new subject.
     * @param <T> the value type
     * @return the new subject
     */
    public static <T> PublishSubject<T> create() {
        return new PublishSubject<T>();
    }

    /** The array of currently subscribed observers. */
    public final AtomicReference<PublishDisposable<T>[]> subscribers;

    /** The error, write before terminating and read after checking subscribers. */
    public Throwable error;

    /**
     * Starts with no observers. TERMINATED here is the shared empty array, not the terminal
     * marker.
     */
    @SuppressWarnings("unchecked")
    public PublishSubject() {
        this.subscribers = new AtomicReference<PublishDisposable<T>[]>(TERMINATED);
    }

    /**
     * onSubscribe runs before add, so a dispose made inside onSubscribe finds nothing to remove.
     * The isDisposed check after add repeats the removal.
     */
    @Override
    public void subscribeActual(Observer<? super T> t) {
        PublishDisposable<T> ps = new PublishDisposable<T>(t, this);
        t.onSubscribe(ps);
        if (add(ps)) {
            // if cancellation happened while a successful add, the remove() didn't work
            // so we need to do it again
            if (ps.isDisposed()) {
                remove(ps);
            }
        } else {
            // add fails only after termination. error is written before subscribers becomes EMPTY,
            // so a set error is seen here and is replayed instead of completion.
            Throwable ex = error;
            if (ex != null) {
                t.onError(ex);
            } else {
                t.onComplete();
            }
        }
    }

    /**
     * Tries to add the given observer to the observers array atomically
     * or returns false if the subject has terminated.
     * @param ps the observer to add
     * @return true if successful, false if the subject has terminated
     */
    public boolean add(PublishDisposable<T> ps) {
        // Copy-on-write: each attempt builds a new array one longer and retries if another thread
        // swapped the array first.
        for (;;) {
            PublishDisposable<T>[] a = subscribers.get();
            if (a == EMPTY) {
                return false;
            }

            int n = a.length;

            @SuppressWarnings("unchecked")
            PublishDisposable<T>[] b = new PublishDisposable[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Atomically removes the given observer if it is subscribed to the subject.
     * @param ps the observer to remove
     */
    @SuppressWarnings("unchecked")
    public void remove(PublishDisposable<T> ps) {
        // Matches by identity. An observer not present, or a subject already terminated, leaves
        // the array unchanged.
        for (;;) {
            PublishDisposable<T>[] a = subscribers.get();
            if (a == EMPTY || a == TERMINATED) {
                return;
            }

            int n = a.length;
            int j = -1;

            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            PublishDisposable<T>[] b;

            // Removing the last observer puts back the shared empty array. For example, removing
            // index 1 of 3 copies index 0, then index 2 into slot 1.
            if (n == 1) {
                b = TERMINATED;
            } else {
                b = new PublishDisposable[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }

            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSubscribe(Disposable d) {
        // After termination a new upstream is disposed at once, since no items can be delivered.
        if (subscribers.get() == EMPTY) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        ObjectHelper.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");

        // Iterates a snapshot. Observers added during this loop miss this item; disposed ones are
        // skipped by emitNext.
        for (PublishDisposable<T> s : subscribers.get()) {
            s.emitNext(t);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable t) {
        ObjectHelper.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");

        // A second terminal error goes to RxJavaPlugins.onError instead of to observers.
        if (subscribers.get() == EMPTY) {
            RxJavaPlugins.onError(t);
            return;
        }

        error = t;

        // getAndSet makes exactly one caller take the observer list, so each observer gets at most
        // one terminal event.
        for (PublishDisposable<T> s : subscribers.getAndSet(EMPTY)) {
            s.emitError(t);

        }
    }

    @Override
    public void onComplete() {
        // A repeated completion or a completion after an error is ignored.
        if (subscribers.get() == EMPTY) {
            return;
        }
        for (PublishDisposable<T> s : subscribers.getAndSet(EMPTY)) {
            s.emitComplete();
        }
    }

    /**
     * The AtomicBoolean is the disposed flag: true means disposed.
     */
    public static final class PublishDisposable<T> extends AtomicBoolean implements Disposable {

        private static final long serialVersionUID = 3562861878281475070L;
        public final Observer<? super T> downstream;
        public final PublishSubject<T> parent;

        public PublishDisposable(Observer<? super T> actual, PublishSubject<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        public void emitNext(T value) {
            if (!get()) {
                downstream.onNext(value);
            }
        }

        /**
         * An error for an already disposed observer goes to RxJavaPlugins.onError, so it is not lost.
         */
        public void emitError(Throwable e) {
            if (get()) {
                RxJavaPlugins.onError(e);
            } else {
                downstream.onError(e);
            }
        }

        public void emitComplete() {
            if (!get()) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // The CAS makes remove run once, even if dispose is called repeatedly or concurrently.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
