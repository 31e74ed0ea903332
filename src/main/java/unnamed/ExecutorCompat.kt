/*
 * Groups two executor helpers. One tries to enable remove-on-cancel on a
 * ScheduledThreadPoolExecutor through reflection. The other builds copy-on-write Runnable lists.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

object ExecutorCompat {
    // Looked up reflectively; null when the runtime does not provide it.
    private val setRemoveOnCancelPolicyMethod: Method? = try {
        ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.java)
    } catch (_: Throwable) {
        null
    }

    /**
     * The result is true only when the executor is a ScheduledThreadPoolExecutor, the method was
     * found and the call did not throw. Any other executor, a missing method or a thrown error
     * gives false.
     */
    fun trySetRemoveOnCancelPolicy(executor: Executor): Boolean = try {
        (executor as? ScheduledThreadPoolExecutor)?.let { scheduled ->
            setRemoveOnCancelPolicyMethod?.let { method ->
                method.invoke(scheduled, true)
                true
            }
        } ?: false
    } catch (_: Throwable) {
        false
    }

    /**
     * A copy-on-write list lets readers iterate while other threads add or remove tasks.
     */
    fun newList(): MutableList<Runnable> = CopyOnWriteArrayList()
}
