package unnamed

import android.app.Activity
import android.view.WindowManager

/**
 * Screen settings of a video page: the screen stays on while the page is shown, so playback is
 * not interrupted by the display timing out.
 */
object ScreenHelper {
    @JvmStatic
    fun setup(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
