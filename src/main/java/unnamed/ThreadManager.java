/*
 * Lazily created singleton that holds one pool from y.b, and submit hands tasks to that pool.
 * release calls g() on the pool, then drops both the pool and the instance, so the next
 * getInstance builds new ones.
 */
package unnamed;

import com.amap.api.col._3sl.n1;
import com.amap.api.col._3sl.y;

public class ThreadManager {

    public n1 threadPool = null;

    public static volatile ThreadManager instance;

    private ThreadManager() {
        threadPool = y.b("AMapThreadUtil");
    }

    public static ThreadManager getInstance() {
        // Double-checked locking; the volatile instance field makes the fully built manager
        // visible to other threads.
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            try {
                if (instance.threadPool != null) {
                    instance.threadPool.g();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            instance.threadPool = null;
            instance = null;
        }
    }

    public final void submit(CancelableTask task) {
        try {
            // Failures are only printed; a manager still held after release has a null pool, so
            // its NullPointerException is also caught here.
            threadPool.b(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cancelQuietly(CancelableTask task) {
        try {
            if (task != null) {
                task.cancelTask();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
