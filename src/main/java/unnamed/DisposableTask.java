package unnamed;

/**
 * Marks the runnables a {@link Scheduler} hands to its workers: tasks that can be disposed before or
 * while they run.
 */
public interface DisposableTask {
}
