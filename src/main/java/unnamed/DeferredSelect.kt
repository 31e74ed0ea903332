/*
 * A coroutine scope that is also a deferred value and a select clause. Selecting on it registers
 * the select and its block, and its result is the scope's completed value.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal open class DeferredSelect<T>(parentContext: CoroutineContext, active: Boolean) :
    CoroutineScopeBase<T>(parentContext, true, active), DeferredValue<T>, SelectScope<T> {

    override fun <R> invoke(
        select: SelectSubscriber<R>,
        block: suspend (T) -> R
    ) {
        registerSelect(select, block)
    }

    override fun getResult(): Any? = completedValue()
}
