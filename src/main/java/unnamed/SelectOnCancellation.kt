/*
 * On cancellation, this starts block cancellably in the select's context, only if
 * select.isSelected() returns true.
 */
package unnamed

import kotlinx.coroutines.CancelHandler

private class SelectOnCancellation<R>(
    private val select: SelectSubscriber<R>,
    private val block: suspend () -> R
) : CancelHandler() {

    override fun onCancellation(cause: Throwable?) {
        if (select.isSelected()) {
            block.startCoroutineCancellable(select.context)
        }
    }
}
