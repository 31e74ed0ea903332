package unnamed

import android.app.Activity
import android.content.Intent

/**
 * 刷新令牌过期等需要重新登录时：清掉登录完成标记，登录页作为新任务打开，当前页关闭。
 */
object ReLoginHelper {

    @JvmStatic
    fun reLogin(activity: Activity) {
        LoginHelper.clearLoginFinishedFlag(activity)
        LoginHelper.launchLoginPage(activity, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.finish()
    }
}
