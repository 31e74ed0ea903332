/*
 * Suspends in send and turns the outcome into a ChannelResult. A normal return gives success with
 * Unit; any thrown error gives a closed result carrying that exception.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

@OptIn(InternalCoroutinesApi::class)
internal suspend fun <E> SendChannel<E>.trySendBlocking(element: E): ChannelResult<Unit> {
    val result =
            runCatching {
                send(element)
            }
    return if (result.isSuccess) {
        ChannelResult.success(Unit)
    } else {
        ChannelResult.closed(result.exceptionOrNull())
    }
}
