package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers for work off and on the main thread.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    /**
     * Blocking I/O: network, disk, database.
     */
    public static Scheduler io() {
        return Schedulers.io();
    }

    /**
     * CPU work such as mapping and merging responses.
     */
    public static Scheduler background() {
        return Schedulers.computation();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
