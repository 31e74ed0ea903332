/*
 * Private TaskModeContext that stores a task mode and does nothing in onTaskDone.
 */
package unnamed

private class TaskModeHolder(override val taskMode: Int) : TaskModeContext {
    override fun onTaskDone() {}
}
