/*
 * A fold step that keeps the first StatefulComponent met in a coroutine context and ignores later
 * elements, yielding null if there is none.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal object ElementFinder :
    Function2<StatefulComponent<*>?, CoroutineContext.Element, StatefulComponent<*>?> {
    override fun invoke(
        found: StatefulComponent<*>?,
        element: CoroutineContext.Element
    ): StatefulComponent<*>? = when {
        found != null -> found
        element is StatefulComponent<*> -> element
        else -> null
    }
}
