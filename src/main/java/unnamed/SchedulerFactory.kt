/*
 * Builds a ThreadScheduler tied to whichever thread calls currentThreadScheduler.
 */
package unnamed

class SchedulerFactory {
    companion object{
        fun currentThreadScheduler(): EventLoop {
            return ThreadScheduler(Thread.currentThread())
        }
    }
}
