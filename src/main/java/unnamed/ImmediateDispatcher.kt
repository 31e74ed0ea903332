/*
 * Sends every coroutine block to SharedScheduler with the same dispatch context, differing only in
 * the final flag.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

// Hands every block to the shared scheduler
internal object ImmediateDispatcher : BaseDispatcher() {

    /**
     * A normal dispatch passes false as the last argument.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        SharedScheduler.instance.dispatchWithContext(block, TaskContexts.dispatchContext, false)
    }

    /**
     * A yield dispatch passes true as the last argument.
     */
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        SharedScheduler.instance.dispatchWithContext(block, TaskContexts.dispatchContext, true)
    }
}
