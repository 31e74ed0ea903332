/*
 * Picks a channel implementation from the requested capacity and overflow policy, returning it as
 * r50 and passing the optional undelivered-element callback through unchanged. The single
 * createChannel call keeps no state, so the same arguments always select the same branch.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow

object ChannelFactory {
    // Negative capacities and Int.MAX_VALUE select a special channel kind, other values are a buffer size
    @JvmStatic
    fun <E> createChannel(
        capacity: Int = 0,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        onUndeliveredElement: ((E) -> Unit)? = null,
    ): r50<E> =
        when (capacity) {
            -2 -> ii(
                if (onBufferOverflow == BufferOverflow.SUSPEND) r50.P0.a() else 1,
                onBufferOverflow,
                onUndeliveredElement
            )
            -1 -> {
                // Capacity -1 accepts only SUSPEND, and any other policy makes require throw
                // IllegalArgumentException.
                require(onBufferOverflow == BufferOverflow.SUSPEND) {
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                }
                vk0(onUndeliveredElement)
            }

            0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                vj5(onUndeliveredElement)
            } else {
                // A zero capacity with a dropping policy gets a buffer of 1, so (0, DROP_LATEST)
                // becomes ii(1, DROP_LATEST).
                ii(1, onBufferOverflow, onUndeliveredElement)
            }

            Int.MAX_VALUE -> xj3(onUndeliveredElement)

            else -> if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
                // Capacity 1 with DROP_OLDEST takes the same vk0 path as capacity -1.
                vk0(onUndeliveredElement)
            } else {
                ii(capacity, onBufferOverflow, onUndeliveredElement)
            }
        }
}
