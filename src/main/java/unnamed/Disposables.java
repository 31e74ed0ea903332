/*
 * Static factories for Disposable: a shared empty instance, one built from the fixed runnable
 * vy1.b, and one that passes a caller's runnable to ik4.e and then wraps it in fn5.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class Disposables {

    private Disposables() {
        throw new IllegalStateException("No instances!");
    }

    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    public static Disposable noOp() {
        return fromRunnable(vy1.b);
    }

    public static Disposable fromRunnable(Runnable run) {
        ik4.e(run, "run is null");
        return new fn5(run);
    }

}
