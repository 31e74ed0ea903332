package unnamed

import android.view.View

/**
 * Passes only the new focus state to the callback and drops the view.
 */
class FocusChangeForwarder(private val callback: (Boolean) -> Unit) : View.OnFocusChangeListener {
    
    /**
     * Called when the focus state of a view has changed.
     *
     * @param v        The view whose state has changed.
     * @param hasFocus The new focus state of v.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        callback(hasFocus)
    }
}
