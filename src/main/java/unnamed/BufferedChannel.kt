/*
 * Declares an internal channel type that is both a coroutine scope and an element channel.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

@ChannelApi
internal interface BufferedChannel<E> : CoroutineScope, ElementChannel<E>
