/*
 * Collector that hands each emitted value straight to the channel's send.
 */
package unnamed

/**
 * 将收到的值发送到 [channel] 的收集器。
 */
@ExperimentalMarker
internal class ChannelCollector<T>(private val channel: ChannelUtils<in T>) : ValueCollector<T> {
    override suspend fun emit(value: T) = channel.send(value)
}
