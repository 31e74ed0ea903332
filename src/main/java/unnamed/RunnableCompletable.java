/*
 * Each subscription hands the observer a fresh Disposable and runs the task unless it is already
 * disposed. It then signals onComplete, or the thrown error, only if still not disposed. call()
 * runs the task directly and returns null.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.Callable;

/**
 * Wraps a Runnable and invokes it for each incoming observer.
 */
public final class RunnableCompletable<T> extends rz3<T> implements Callable<T> {

    public final Runnable task;

    public RunnableCompletable(Runnable task) {
        this.task = task;
    }

    @Override
    public T call() {
        task.run();
        return null;
    }

    @Override
    public void d(u14 observer) {
        Disposable d = y41.b();
        observer.onSubscribe(d);
        if (!d.isDisposed()) {
            try {
                task.run();
            } catch (Throwable ex) {
                rf1.b(ex);
                if (!d.isDisposed()) {
                    observer.onError(ex);
                } else {
                    // An error that arrives after disposal is passed to fo5.t instead of the
                    // observer.
                    fo5.t(ex);
                }
                return;
            }

            if (!d.isDisposed()) {
                observer.onComplete();
            }
        }
    }
}
