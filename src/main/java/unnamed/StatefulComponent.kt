/*
 * A coroutine context element that creates a state of type S for a context and can restore an old
 * state into it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface StatefulComponent<out S> : CoroutineContext.Element {
    fun createInitialState(context: CoroutineContext): S
    fun restoreState(context: CoroutineContext, oldState: @UnsafeVariance S)
}
