package unnamed

import android.view.View

object ViewUtils {
    /**
     * The view's position on screen as [x, y]; both are 0 before it is laid out.
     */
    fun getLocation(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }
}
