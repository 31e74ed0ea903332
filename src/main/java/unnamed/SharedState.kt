package unnamed

/**
 * State shared with the tasks a dispatcher runs: wrap decorates a task, release frees the state
 * when a task is rejected.
 */
interface SharedState {
    fun wrap(block: Runnable): Runnable
    fun release()
}
