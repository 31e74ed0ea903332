/*
 * Coroutine backed by a channel that acts as an inbox scope, linked to the TaskJob found in its
 * parent context. Cancelling it cancels the receiving channel, and failures are reported to the
 * context's exception handler.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

internal open class ChannelSubscriber<T>(
    parentContext: CoroutineContext,
    channel: ChannelBase<T>,
    active: Boolean
) : ChannelBackedCoroutine<T>(parentContext, channel, false, active), InboxScope<T> {

    init {
        // Runs at construction, so the parent job link exists before any other member is used; a
        // context without TaskJob passes null.
        initParentJob(parentContext[TaskJob])
    }

    /**
     * A null cause stays null. A CancellationException is passed as is. Any other throwable is
     * wrapped with a message naming this coroutine, keeping the original as cause.
     */
    override fun cancelInternal(cause: Throwable?): Unit =
        receivingChannel().cancel(cause?.let {
            it as? CancellationException
                ?: createCancellationException("${DebugNames.nameOf(this)} was cancelled", cause)
        })

    /**
     * Returning true marks the exception as handled once it has gone to the context handler.
     */
    override fun handleException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
