/*
 * Registers cancellation handlers on a CancellableContinuation that release a handle or remove a
 * tree node, and wraps continuations in a SwitchableSource.
 */
package unnamed

import kotlinx.coroutines.internal.DispatchedContinuation

fun CancellableContinuation<*>.attachHandle(
    handle: Releasable
) {
    invokeOnCancellation(DisposeOnCancelHandler(handle))
}

fun <T> wrapDelegate(delegate: Continuation2<T>): SwitchableSource<T> = if (delegate is DispatchedContinuation<T>) {
    // A DispatchedContinuation reuses its source while that source is attached, else gets a new
    // one built with 2; any other delegate gets one built with 1.
    delegate.source()?.takeIf { it.isAttached }
        ?: SwitchableSource(delegate, 2)
} else {
    SwitchableSource(delegate, 1)
}

fun CancellableContinuation<*>.attachNode(
    node: TreeNode
) {
    invokeOnCancellation(NodeRemovalHandle(node))
}
