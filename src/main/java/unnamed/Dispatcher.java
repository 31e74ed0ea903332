package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class Dispatcher {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Dispatcher() {
    }

    /**
     * Runs at once when already on the main thread, else posts to it.
     */
    public static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
