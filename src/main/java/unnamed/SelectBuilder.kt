/*
 * Collects select clauses as deferred actions instead of applying them to the SelectImplementation
 * at once; each onTimeout or registerClause call appends one lambda, kept in call order.
 */
package unnamed

import kotlin.coroutines.Continuation

@TypeAndMethodMarker
class SelectBuilder<R>(uCont: Continuation<R>) : SelectBuilderContract<R> {
    val continuation = SelectImplementation<R>(uCont)

    @JvmField
    val deferredActions = ArrayList<() -> Unit>()

    override fun onTimeout(timeMillis: Long, block: suspend () -> R) {
        deferredActions.add {
            continuation.onTimeout(timeMillis, block)
        }
    }

    override fun registerClause(selectScope: SelectScope<R>, block: suspend (Any?) -> R) {
        deferredActions.add {
            selectScope.registerClause(continuation, block)
        }
    }
}
