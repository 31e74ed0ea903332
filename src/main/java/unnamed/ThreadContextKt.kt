/*
 * Saves and restores thread-bound state for the StatefulComponent elements of a coroutine context.
 * prepareThreadContext returns a token, and restoreThreadContext must later receive that token
 * with the same context. The token is a marker when there are no such elements, a single element's
 * state when there is one, or a ThreadElementsState when there are several.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

@JvmField
internal val NO_THREAD_ELEMENTS = SymbolWrapper("NO_THREAD_ELEMENTS")

private val countAccumulator: Function2<Any?, CoroutineContext.Element, Any?> =
    CountAccumulator

private val elementFinder: Function2<StatefulComponent<*>?, CoroutineContext.Element, StatefulComponent<*>?> =
    ElementFinder

private val elementUpdater: Function2<ThreadElementsState, CoroutineContext.Element, ThreadElementsState> =
    ElementUpdater


internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadElementsState) {
        oldState.restore(context)
    } else {
        val threadState = context.fold(null, elementFinder) as StatefulComponent<Any?>
        threadState.restoreState(context, oldState)
    }
}

internal fun countThreadElements(context: CoroutineContext): Any = context.fold(0, countAccumulator)!!

internal fun prepareThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    // The counting fold yields 0 for no elements, the element itself for one, and n for n of two
    // or more; with two elements it steps 0, element, 2.
    val c = countOrElement ?: countThreadElements(context)
    if (c == 0) return NO_THREAD_ELEMENTS
    return if (c is Int) {
        context.fold(ThreadElementsState(context, c), elementUpdater)
    } else {
        var threadElement: StatefulComponent<Any?> = c as StatefulComponent<Any?>
        threadElement.createInitialState(context)
    }
}
