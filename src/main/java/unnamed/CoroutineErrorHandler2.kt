/*
 * Adapts a plain function into a coroutine-context error-handler element registered under the
 * given key, forwarding each handled exception and its context to that function.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class CoroutineErrorHandler2(
    private val handler: (context: CoroutineContext, exception: Throwable) -> Unit,
    key: CoroutineErrorHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineErrorHandler {

    public override fun handleException(context: CoroutineContext, exception: Throwable) {
        handler(context, exception)
    }
}
