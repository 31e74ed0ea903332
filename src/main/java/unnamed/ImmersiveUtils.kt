package unnamed

import android.app.Activity
import com.fenlarex.jalvitro.utils.StatusBarUtils

/**
 * Full-screen video pages: the content (the video) runs under a transparent status bar; the page
 * itself moves its top buttons down by the status bar height.
 */
object ImmersiveUtils {
    @JvmStatic
    fun makeImmersive(activity: Activity) {
        StatusBarUtils.immersive(activity)
    }
}
