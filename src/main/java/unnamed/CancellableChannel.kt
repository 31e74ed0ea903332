/*
 * Extends OutboundChannel with cancellation by a given cause and an exposed job handle.
 */
package unnamed

import java.util.concurrent.CancellationException

@ChannelApi
interface CancellableChannel<E> : OutboundChannel<E> {

    fun cancel(cause: CancellationException)

    val job: ChannelHandle

}
