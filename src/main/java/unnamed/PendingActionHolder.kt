/*
 * Holds one pending action name and runs the matching callback once, then clears it.
 */
package unnamed

object PendingActionHolder {
    private var pendingAction: String? = null

    fun setPendingAction(from: String) {
        pendingAction = from
    }

    fun dispatchPendingAction(
        scanCallback: (() -> Unit)?,
        assetsCallback: (() -> Unit)?,
        aiCallback: (() -> Unit)?
    ) {
        // Nothing pending returns early; any other name is cleared without running a callback.
        val action = pendingAction ?: return
        when (action) {
            "scan" -> scanCallback?.invoke()
            "assets" -> assetsCallback?.invoke()
            "ai" -> aiCallback?.invoke()
        }
        pendingAction = null
    }
}
