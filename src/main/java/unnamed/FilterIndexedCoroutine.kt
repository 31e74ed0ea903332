package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Producer block that sends each element of this channel for which [predicate],
 * given the element's index and the element itself, returns true.
 */
fun <E> ReceiveChannel<E>.filterIndexedBlock(
    predicate: suspend (index: Int, E) -> Boolean
): suspend ProducerScope<E>.() -> Unit = {
    var index = 0
    for (element in this@filterIndexedBlock) {
        // The index counts every received element, matched or not, from zero; send may suspend
        // until accepted.
        if (predicate(index++, element)) send(element)
    }
}
