/*
 * Runs the block with this scope as its receiver and the given collector as its argument.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> CoroutineScope.scopedFlowSuspendLambda(
    block: suspend CoroutineScope.(FlowCollector<T>) -> Unit,
    scope: FlowCollector<T>
) {
    block(this, scope)
}
