/*
 * Forwards each element received from channel to this producer, in order, when predicate returns
 * true for it.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

suspend fun ProducerScope<Any>.filterChannel(channel: ReceiveChannel<Any>, predicate: suspend (it: Any) -> Boolean) {

    for (it in channel){
        if (predicate.invoke(it)){
            this.send(it)
        }
    }
}
