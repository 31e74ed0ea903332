/*
 * Job that builds its coroutine body unintercepted, passing itself both as the CoroutineScope
 * receiver and as the completion, so the body's outcome finishes this job. startCoroutine runs the
 * body through startCoroutineCatching.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineScope

private class LaunchCoroutine(parentContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit) :
    ExceptionHandlingJob(parentContext, false) {
    // Created up front but only run once startCoroutine() is called
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun startCoroutine() {
        continuation.startCoroutineCatching(this)
    }
}
