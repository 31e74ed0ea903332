package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

// Producer body that forwards every element received from this channel
fun <E> ReceiveChannel<E>.broadcastFrom(): suspend ProducerScope<E>.() -> Unit = {
    for (element in this@broadcastFrom) {
        send(element)
    }
}
