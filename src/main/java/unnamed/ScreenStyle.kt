package unnamed

import android.app.Activity

/**
 * The status bar style of a page that shows no layout of its own (only a verification step over it).
 */
object ScreenStyle {
    @JvmStatic
    fun apply(activity: Activity) {
        StatusBarHelper.applyStyle(activity)
    }
}
