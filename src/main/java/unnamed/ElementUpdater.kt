/*
 * A fold step that appends each StatefulComponent in a coroutine context, with its newly created
 * initial state, to one shared ThreadElementsState, which it returns.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal object ElementUpdater : Function2<ThreadElementsState, CoroutineContext.Element, ThreadElementsState> {
    override fun invoke(p1: ThreadElementsState, element: CoroutineContext.Element): ThreadElementsState {
        if (element is StatefulComponent<*>) {
            var threadElement = element as StatefulComponent<Any?>
            p1.append(threadElement, threadElement.createInitialState(p1.context))
        }
        return p1
    }
}
