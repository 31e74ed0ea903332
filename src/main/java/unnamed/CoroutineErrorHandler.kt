/*
 * A coroutine context element found through its companion Key, as context[CoroutineErrorHandler],
 * that is handed a context together with the thrown exception.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

interface CoroutineErrorHandler : CoroutineContext.Element {

    companion object Key : CoroutineContext.Key<CoroutineErrorHandler>

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun handleException(context: CoroutineContext, exception: Throwable)
}
