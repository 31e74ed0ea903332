/*
 * Coroutine that owns a channel and closes it when it finishes: plainly on completion, or with the
 * failure cause on cancellation.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.ChannelCoroutine

internal class ActorCoroutine<E>(
    parentContext: CoroutineContext,
    channel: ChannelBase<E>
) : ChannelCoroutine<E>(parentContext, channel, initParentJob = true, active = true), ChannelSource<E> {

    override val isActive: Boolean get() = super.isActive

    override fun onCompleted(value: Unit) {
        _channel.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // When close fails because the channel is already closed and nothing else handled the
        // cause, the exception goes to the context's handler.
        if (!_channel.close(cause) && !handled) {
            context.handleCoroutineException(cause)
        }
    }
}
