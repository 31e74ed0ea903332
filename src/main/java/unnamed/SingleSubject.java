/*
 * Single that caches its one terminal signal, a success value or an error, and replays it to
 * observers. Observers are kept in a copy-on-write array held in an AtomicReference, and add and
 * remove swap it with compare-and-set retry loops. onSuccess or onError wins the done flag once,
 * stores the result, swaps the array for TERMINATED and signals each entry that was in it. Later
 * subscribers find TERMINATED, so add fails and subscribeActual hands them the cached result
 * directly. Disposing an ObserverEntry removes it from the array.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleSubject<T> extends AbstractSingle<T> implements SingleObserver<T> {
    /**
     * Lets only the first onSuccess or onError take effect. A later onError goes to
     * RxJavaPlugins.onError, and a later onSuccess is dropped.
     */
    public final AtomicBoolean done = new AtomicBoolean();

    public final AtomicReference<ObserverEntry<T>[]> observers;

    /** Guarded by done. */
    public T value;

    /** Guarded by done. */
    public Throwable error;

    /**
     * EMPTY and TERMINATED are distinct zero-length arrays compared by identity. remove returns
     * when the array is empty, so it never replaces TERMINATED.
     */
    public static final ObserverEntry[] EMPTY = new ObserverEntry[0];

    public static final ObserverEntry[] TERMINATED = new ObserverEntry[0];

    public SingleSubject() {
        observers = new AtomicReference<ObserverEntry<T>[]>(EMPTY);
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        ObserverEntry<T> entry = new ObserverEntry<T>(observer, this);
        // onSubscribe runs before the entry is added. If the observer disposes during it, dispose
        // finds nothing to remove, so the entry is added and then removed just below.
        observer.onSubscribe(entry);

        if (add(entry)) {
            if (entry.isDisposed()) {
                remove(entry);
            }
        } else {
            // add fails only after the terminal swap. value or error was written before the
            // getAndSet that stored TERMINATED, so reading TERMINATED makes them visible here. A
            // null error means success.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onSuccess(value);
            }
        }
    }
    /**
     * Copies the array with the entry appended and retries when another thread changed the array
     * in between.
     */
    public boolean add(ObserverEntry<T> entry) {
        for (;;) {
            ObserverEntry[] a = observers.get();
            if (a == TERMINATED) {
                return false;
            }
            int n = a.length;

            ObserverEntry[] b = new ObserverEntry[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = entry;

            if (observers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Removes the observer entry from the observers array.
     * @param entry the shared observer wrapper
     */
    public void remove(ObserverEntry<T> entry) {
        // Returns without change when the array is empty or the entry is absent. For example,
        // removing index 1 from [a, b, c] copies a to 0, then c to 1, giving [a, c]. A one-element
        // array becomes the shared EMPTY.
        for (;;) {
            ObserverEntry[] a = observers.get();
            int n = a.length;
            if (n == 0) {
                return;
            }

            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == entry) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            ObserverEntry[] b;

            if (n == 1) {
                b = EMPTY;
            } else {
                b = new ObserverEntry[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (observers.compareAndSet(a, b)) {
                return;
            }
        }
    }
    @Override
    public void onError(Throwable e) {
        ObjectHelper.requireNonNull(e, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        if (done.compareAndSet(false, true)) {
            this.error = e;
            // getAndSet takes the current observers and installs TERMINATED in one step, so any
            // later add fails and each observer taken here is signalled once.
            for (ObserverEntry<T> e1 : observers.getAndSet(TERMINATED)) {
                e1.downstream.onError(e);
            }
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // An upstream that arrives after termination is disposed. Otherwise the Disposable is not
        // kept.
        if (observers.get() == TERMINATED) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(T t) {
        // A null value throws a NullPointerException with this message before done is touched.
        ObjectHelper.requireNonNull(t, "onSuccess called with null. Null values are generally not allowed in 2.x operators and sources.");
        if (done.compareAndSet(false, true)) {
            this.value = t;
            for (ObserverEntry<T> e : observers.getAndSet(TERMINATED)) {
                e.downstream.onSuccess(t);
            }
        }
    }

    /**
     * The AtomicReference holds the parent subject, and null means disposed. getAndSet(null) in
     * dispose makes remove run at most once, even if dispose is called several times.
     */
    public static final class ObserverEntry<T> extends AtomicReference<SingleSubject<T>>
            implements Disposable {

        private static final long serialVersionUID = -7650903191002190468L;

        public final SingleObserver<? super T> downstream;

        public ObserverEntry(SingleObserver<? super T> downstream, SingleSubject<T> parent) {
            this.downstream = downstream;
            this.lazySet(parent);
        }

        @Override
        public void dispose() {
            SingleSubject<T> parent = getAndSet(null);
            if (parent != null) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }
    }
}
