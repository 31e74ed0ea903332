package unnamed

internal object EmptyFlow : Flow<Nothing>{
    override suspend fun collect(collector: FlowCollector<Nothing>) = Unit
}
