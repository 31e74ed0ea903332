/*
 * Sends every element of a source channel through a transform into this producer, then calls
 * cancelChannel on the source, whether the loop finished or failed.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * 依次取出 [channel] 中的元素，经 [transform] 转换后发送；结束或出错时取消 [channel]。
 */
internal suspend fun <T, R> ProducerScope<R>.mapTo(channel: ReceiveChannel<T>, transform: suspend (T) -> R) {
    try {
        for (e in channel) send(transform(e))
    } catch (t: Throwable) {
        cancelChannel(channel, t)
        // Rethrown after cancelChannel gets the cause, so the producer still fails.
        throw t
    }
    cancelChannel(channel, null)
}
