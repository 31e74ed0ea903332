/*
 * A Flow that emits nothing; collecting it returns at once.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

internal object EmptyFlow : Flow<Nothing>{
    override suspend fun collect(collector: FlowCollector<Nothing>) = Unit
}
