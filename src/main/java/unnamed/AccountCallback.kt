/*
 * Two hooks around a login flow, each receiving a Context.
 */
package unnamed

import android.content.Context

/**
 * 登录流程开始/结束的通知（LoginHelper.notifyLoginStart / notifyLoginEnd）
 */
interface AccountCallback {
    fun onLoginStart(context: Context)
    fun onLoginEnd(context: Context)
}
