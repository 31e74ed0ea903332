package unnamed

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * A full-screen overlay (e.g. the cash desk's payment details) has just been added over the page:
 * the soft keyboard is put away so it does not sit on top of the overlay.
 */
object OverlayHelper {
    @JvmStatic
    fun onOverlayShown(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        activity.currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }
}
