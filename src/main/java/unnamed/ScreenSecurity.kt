/*
 * Toggles FLAG_SECURE on an activity's window: true clears it to allow screenshots and recording,
 * and false sets it to block both.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager

object ScreenSecurity {

    /** 控制是否允许截图*/
    fun setSecureFlag(activity: Activity, isAllowed: Boolean) {
        if (isAllowed) {
            // 允许截图和录制
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            // 禁止截图和录制
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

}
