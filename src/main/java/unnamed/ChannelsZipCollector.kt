package unnamed

import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

/**
 * Pairs elements of the two channels by position. Output stops at the length of the shorter
 * channel.
 */
internal class ChannelsZipCollector<T>(
    private val firstChannel: ReceiveChannel<*>,
    private val secondChannel: ReceiveChannel<*>,
    private val combinerFn: (Any?, Any?) -> T
) {
    public suspend fun collectTo(scope: ProducerScope<T>) {
        val firstIterator: ChannelIterator<*> = firstChannel.iterator()
        // once the first channel is exhausted, the rest of the second one is drained without sending
        secondChannel.consumeEach { element ->
            if (!firstIterator.hasNext()) return@consumeEach
            val paired = firstIterator.next()
            // The second channel's element is passed as the combiner's first argument.
            scope.send(combinerFn(element, paired))
        }
    }
}
