/*
 * Combines a coroutine scope with a send channel and also hands out that channel on its own.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

interface ChannelSource<E> : CoroutineScope, SendChannel<E> {
    fun asChannel(): SendChannel<E>
}
