/*
 * Abstract Runnable carrying a mutable submission time and TaskContext.
 */
package unnamed

import kotlinx.coroutines.scheduling.TaskContext

public abstract class SubmittedTask constructor(@JvmField var submissionTime: Long, @JvmField var taskContext: TaskContext):
    Runnable {
    /**
     * Defaults: submission time 0 and NonBlockingContext.
     */
    constructor() : this(0L, NonBlockingContext)
}
