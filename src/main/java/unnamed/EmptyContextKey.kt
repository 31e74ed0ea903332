/*
 * A coroutine context element whose key is the object itself.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal object EmptyContextKey : CoroutineContext.Element, CoroutineContext.Key<EmptyContextKey> {

    override val key: CoroutineContext.Key<*>
        get() = this

}
