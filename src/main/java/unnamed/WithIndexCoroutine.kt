package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/** Producer body that sends every element of this channel together with its index. */
fun <E> ReceiveChannel<E>.withIndexCoroutine(): suspend ProducerScope<IndexedValue<E>>.() -> Unit = {
    var index = 0
    for (item in this@withIndexCoroutine) {
        send(IndexedValue(index++, item))
    }
}
