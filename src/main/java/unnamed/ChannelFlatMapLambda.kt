package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

// Sends everything from the channel that transform returns for each element of source into this scope.
internal suspend fun <E, R> ProducerScope<R>.flatMapInto(source: ReceiveChannel<E>, transform: suspend (E) -> ReceiveChannel<R>) {
    // Source elements are handled one at a time, in the order received.
    for (element in source) {
        receiveWhile(transform(element), this)
    }
}
