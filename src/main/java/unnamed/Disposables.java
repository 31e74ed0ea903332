package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class Disposables {

    private Disposables() {
        // Throwing here also blocks reflective instantiation.
        throw new IllegalStateException("No instances!");
    }

    public static o41 empty() {
        // Returns the same shared instance on every call.
        return EmptyDisposable.INSTANCE;
    }

    public static o41 noOp() {
        return fromRunnable(vy1.b);
    }

    public static o41 fromRunnable(Runnable run) {
        ik4.e(run, "run is null");
        return new fn5(run);
    }

}
