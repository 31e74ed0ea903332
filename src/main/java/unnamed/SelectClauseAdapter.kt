/*
 * Passes select-clause registration for a send channel to the wrapped SendChannelImpl, with the
 * select, parameter and block unchanged.
 */
package unnamed

class SelectClauseAdapter(
    @JvmField val selectDelegate: SendChannelImpl<Any?>
) : ParamSelectClause<Any?, ChannelSender<Any?>> {

    override fun <R> onSelect(
        select: MutableSelectClause0<R>,
        param: Any?,
        block: suspend (ChannelSender<Any?>) -> R
    ) =
        selectDelegate.registerSelectClause1Internal(select, param, block)
}
