package unnamed

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Immersive web pages (url query is_immersive=true): transparent status bar with the page drawn
 * under it; the page itself keeps its content clear of the status bar.
 */
object ImmersiveHelper {
    @JvmStatic
    fun applyImmersive(activity: Activity) {
        StatusBarHelper.makeImmersive(activity)
        StatusBarHelper.applyStyle(activity)
    }

    @JvmStatic
    fun applyImmersiveLayout(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
