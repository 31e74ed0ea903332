/*
 * Registers an activity-result launcher once, at construction, and lets each launch pass its own
 * one-shot callback. launch stores the callback before starting the request, and the registered
 * handler forwards the result to it and then clears it.
 */
package unnamed

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

class ActivityResultHelper<I, O>(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>
) {
    private var callback: ActivityResultCallback<O>? = null

    private var launcher: ActivityResultLauncher<I>? = caller.registerForActivityResult(contract) {
        callback?.onActivityResult(it)
        // Clearing the callback stops a later stray result from reaching an old caller.
        callback = null
    }

    fun launch(input: I, callback: ActivityResultCallback<O>) {
        this.callback = callback
        launcher?.launch(input)
    }
}
