package unnamed

import android.app.Activity
import android.content.Intent

/**
 * 启动页被桌面图标再次拉起、而应用任务里已有页面（例如正在登录）时，关掉这次启动页，
 * 用户回到原来所在的页面，登录流程不被重新开始。
 */
object LoginActivityMessenger {

    @JvmStatic
    fun handleLaunch(activity: Activity) {
        if (activity.isTaskRoot) {
            return
        }
        val intent = activity.intent ?: return
        if (Intent.ACTION_MAIN == intent.action && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            activity.finish()
        }
    }
}
