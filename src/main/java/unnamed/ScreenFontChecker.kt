/*
 * Reads and sets the display scale through DisplayScaleHelper. getScreenFlag returns 1 when the
 * scale is not exactly 1f, and 0 otherwise. The other two functions set the scale to 1f or 1.2f.
 */
package unnamed

import android.content.Context

object ScreenFontChecker {

    fun getScreenFlag(context: Context): Int {
        var screenState = 0
        if (DisplayScaleHelper.getScale(context) != 1f) {
            screenState = screenState or 1
        }
        return screenState
    }

    fun isNormalFont(context: Context) = DisplayScaleHelper.setScale(context, 1f)

    fun isLargeFont(context: Context) = DisplayScaleHelper.setScale(context, 1.2f)

}
