package unnamed

import android.app.Activity
import android.content.Intent

/**
 * Handles the launcher opening the welcome page while the app's task is already running: the
 * extra welcome page closes, so the running task (and its pending action) comes back as it was.
 */
object LoginActivityMessenger {

    @JvmStatic
    fun handleLaunch(activity: Activity) {
        val intent = activity.intent ?: return
        if (!activity.isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && Intent.ACTION_MAIN == intent.action
        ) {
            activity.finish()
        }
    }
}
