/*
 * Turns a Future into a Single that blocks the subscribing thread in future.get once it is
 * subscribed, with an optional timeout. A result goes to onSuccess, a null result to onComplete
 * and a failure to onError. Each of these is delivered only while the disposable handed to the
 * observer is not disposed.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

/**
 * Wraps a Future and calls its blocking get() method when subscribed as a Single.
 *
 * @param <T> the result type
 */
public final class FutureSingle<T> extends Single<T> {
    public final Future<? extends T> future;

    public final long timeout;

    public final TimeUnit unit;

    public FutureSingle(Future<? extends T> future, long timeout, TimeUnit unit) {
        this.future = future;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void subscribeActual(Observer2 observer) {
        // The observer receives this disposable before the blocking call; it is checked before the
        // wait and again after it, so disposing does not interrupt a get already in progress.
        Disposable d = Disposables.noOp();
        observer.onSubscribe(d);
        if (!d.isDisposed()) {
            T v;
            try {
                // A timeout of zero or less means waiting without a time limit.
                if (timeout <= 0) {
                    v = future.get();
                } else {
                    v = future.get(timeout, unit);
                }
            } catch (Throwable ex) {
                // An ExecutionException is unwrapped so the observer sees the task's own failure;
                // fatal errors are rethrown instead of being delivered.
                Throwable ex2 = ex instanceof ExecutionException ? ex.getCause() : ex;
                Exceptions.throwIfFatal(ex2);
                if (!d.isDisposed()) {
                    observer.onError(ex2);
                }
                return;
            }
            if (!d.isDisposed()) {
                if (v == null) {
                    observer.onComplete();
                } else {
                    observer.onSuccess(v);
                }
            }
        }
    }
}
