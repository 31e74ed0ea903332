package unnamed

import java.util.concurrent.locks.LockSupport

abstract class EventLoopDispatcher : EventLoop(){
    open fun enqueueDelayedTask(
        now: Long,
        delayedTask: EventLoopBase.DelayedTask
    ) = FallbackEventLoop.schedule(now, delayedTask)

    fun unparkThread() {
        val t = getThread()
        if (Thread.currentThread() !== t) {
            // Prefer the shared holder's unpark, fall back to LockSupport when none is set
            SharedStateHolder.getInstance()?.unpark(t) ?: LockSupport.unpark(t)
        }
    }

    abstract fun getThread(): Thread
}
