/*
 * Adapts a channel's receive-or-null select clause to a SelectScope of nullable values:
 * registering passes the select straight to the channel, with the caller's block wrapped.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

class ChannelReceiveSelectClause<E>(
    private val channel: ReceiveChannel<E>
): SelectScope<E?> {

    // Rethrows a failed receive; otherwise hands the received value, or null, to the block
    private class ReceiveSelectLambda<E>(
        private val block: BinaryFunction<E?, Continuation2<Any?>, Any?>
    ) : BinaryFunction<Results<E>, Continuation2<Any?>, Any?> {
        override fun invoke(receivedValue: Results<E>, zm: Continuation2<Any?>): Any? {
            val exception = receivedValue.exceptionOrNull()
            if(exception != null){
                throw exception
            } else {
                return block.invoke(receivedValue.getOrNull(), zm)
            }
        }
    }

    override fun registerClause(select: SelectSubscriber<Any?>, block: BinaryFunction<E?, Continuation2<Any?>, Any?>) {
        // The wrapper unpacks the Results, so the block only ever sees a plain nullable element.
        channel.onReceiveOrNull.registerClause(select, ReceiveSelectLambda(block))
    }

}
