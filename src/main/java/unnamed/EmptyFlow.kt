package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal object EmptyFlow : Flow<Nothing>{
    override suspend fun collect(collector: FlowCollector<Nothing>) = Unit
}
