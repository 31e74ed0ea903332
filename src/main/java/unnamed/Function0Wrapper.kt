/*
 * Adapts a no-argument function to one-argument use; the argument is ignored.
 */
package unnamed

import kotlin.jvm.internal.Lambda

private class Function0Wrapper(val wrapped: Function0<Any?>) : Lambda<Any?>(1), Function1<Any, Any?> {
    override operator fun invoke(it: Any): Any? = wrapped.invoke()
}
