/*
 * Runs a wrapped task, catching any Throwable it throws.
 */
package unnamed;

public class SafeRunnable implements Runnable {

    public Runnable task;
    public long delay;

    public SafeRunnable(Runnable task, long delay) {
        this.task = task;
        this.delay = delay;
    }

    @Override
    public void run() {

        try {
            if (task != null) {
                task.run();
                // Cleared only after success, so a task that threw runs again on the next call.
                task = null;
            }
        } catch (Throwable e) {
            //防止任务执行中的异常导致APP Crash
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}
