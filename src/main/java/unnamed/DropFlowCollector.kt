/*
 * Skips the first dropCount values and forwards the rest downstream, keeping the skip count in an
 * IntRef that lasts across emissions; with dropCount 2, the third value is the first one
 * forwarded.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class DropFlowCollector<T>(
    val count: Ref.IntRef, val dropCount: Int,
    val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (count.element < dropCount) {
            count.element++
        } else {
            downstream.emit(value)
        }
    }
}
