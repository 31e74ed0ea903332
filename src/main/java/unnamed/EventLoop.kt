/*
 * Base dispatcher holding a lazily created FIFO of tasks and a packed use count;
 * processUnconfinedEvent runs queued tasks one per call. Unconfined uses add 1 shl 32 and other
 * uses add 1, so a single Long tracks both tallies.
 */
package unnamed

import kotlinx.coroutines.internal.ArrayQueue

abstract class EventLoop : TaskDispatcher() {

    @JvmField
    var useCount = 0L
    @JvmField
    var shutdownRequested = false
    @JvmField
    var queue: ArrayQueue<ResumableTask>? = null

    /**
     * Passes the argument to requirePositiveParallelism, then returns this same loop whatever the
     * value.
     */
    final override fun limitedParallelism(parallelism: Int): TaskDispatcher {
        requirePositiveParallelism(parallelism)
        return this
    }

    /**
     * shutdown runs only when the count falls to zero or below and a shutdown was requested.
     */
    fun decrementUseCount(unconfinedOnly: Boolean) {
        useCount -= useCountDelta(unconfinedOnly)
        if (useCount > 0L) return
        if (shutdownRequested) shutdown()
    }

    // Unconfined uses are counted in the upper 32 bits of the use count.
    fun useCountDelta(unconfinedOnly: Boolean) = if (unconfinedOnly) 1L shl 32 else 1L

    fun enqueueTask(task: ResumableTask) {
        var queue = queue
        if (queue == null) {
            queue = ArrayQueue()
            this.queue = queue
        }
        queue.addLast(task)
    }

    open fun shutdown() { }

    /**
     * 0 means a task is waiting to run; Long.MAX_VALUE means nothing is queued.
     */
    open fun getNextTime(): Long {
        val queue = queue ?: return Long.MAX_VALUE
        return if (queue.isEmpty()) Long.MAX_VALUE
        else 0
    }

    fun incrementUseCount(unconfinedOnly: Boolean = false) {
        useCount += useCountDelta(unconfinedOnly)
        if (unconfinedOnly) return
        shutdownRequested = true
    }

    /**
     * For example, one unconfined increment gives 4294967296, which meets the threshold, while
     * plain increments stay below it until 2^32 of them pile up.
     */
    val isUnconfinedLoopActive: Boolean
        get() = useCount >= useCountDelta(unconfinedOnly = true)

    val isQueueEmpty: Boolean get() = queue?.isEmpty() ?: true

    fun processUnconfinedEvent(): Boolean {
        val queue = queue ?: return false
        val task = queue.removeFirstOrNull()?:return false
        task.run()
        return true
    }

}
