package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

// Skips the first n elements of the channel, then sends the rest
internal suspend fun <E> ProducerScope<E>.sendAfterDropping(channel: ReceiveChannel<E>, n: Int) {
    require(n >= 0) { "Requested element count $n is less than zero." }
    var remaining = n
    // With n = 0 nothing is dropped. If the channel closes before n elements, nothing is sent.
    if (remaining > 0) {
        for (element in channel) {
            remaining--
            if (remaining == 0) break
        }
    }
    for (element in channel) send(element)
}
