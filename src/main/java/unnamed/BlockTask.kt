package unnamed

import kotlinx.coroutines.scheduling.TaskContext

/**
 * The task to execute the given [block] in the submission [taskContext].
 */
class BlockTask(
    private val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : SubmittedTask(submissionTime, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            // Runs even when block throws, so the task context always sees completion.
            taskContext.afterTask()
        }
    }

    override fun toString(): String = "Task[" +
            block.classSimpleName + '@' + block.hexAddress + ", " +
            submissionTime + ", " + taskContext + ']'
}
