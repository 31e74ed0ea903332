/*
 * Adapts a CleanupTask to Runnable: each run calls execute on the stored target.
 */
package unnamed;

/**
 * 把CleanupTask包装为Runnable，执行时调用其execute()
 */
class TargetRunnable implements Runnable {

  public final CleanupTask target;

  public TargetRunnable(CleanupTask target) {
    this.target = target;
  }

  @Override public void run() {
    target.execute();
  }
}
