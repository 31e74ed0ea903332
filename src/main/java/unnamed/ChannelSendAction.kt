/*
 * Deferred action that, when invoked, registers a send of the stored value and block on the
 * channel.
 */
package unnamed

private class ChannelSendAction(private val channel: SelectChannel<Any?, Any?>, private val source: SelectHandle<Any?>,
                                private val value: Any?, private val block: suspend (Any?) -> Any?) : () -> Unit {
    override fun invoke() = sendValue()

    /**
     * The continuation is taken from source at invocation time, not when the action is built.
     */
    private fun sendValue() { channel.registerSend(source.getContinuation(), value, block) }
}
