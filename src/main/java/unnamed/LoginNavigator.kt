/*
 * Starts the login-related pages. Where a Context that is not an Activity starts a page here,
 * FLAG_ACTIVITY_NEW_TASK is added, because Android requires it outside an Activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fenlarex.jalvitro.login.activity.LogoutExceptionActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.jalvitro.config.ConfigUtils

/**
 * 登录相关的页面跳转：回到登录页、登录出错的帮助页、退出登录、被挤下线。
 */
object LoginNavigator {

    /**
     * New task plus clear task removes whatever the task held, so the login page becomes its root.
     */
    private const val CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    /** 回到登录首页（一键登录失败时改用其他方式） */
    @JvmStatic
    fun openLoginPage(context: Context) {
        // When the caller is an Activity, no extra flag is passed.
        LoginHelper.launchLoginPage(context, if (context is Activity) null else Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** 登录出错时打开配置里的登录帮助页 */
    @JvmStatic
    fun openErrorPage(context: Context) {
        val helpUrl = ConfigUtils.getInstance().config?.loginHelpUrl
        // A missing config or an empty URL opens nothing.
        if (!helpUrl.isNullOrEmpty()) {
            ConfigMessenger.push(context, helpUrl)
        }
    }

    /** 退出登录：清掉登录完成标记，登录页作为新任务的唯一页面打开 */
    @JvmStatic
    fun logout(context: Context) {
        LoginHelper.clearLoginFinishedFlag(context)
        LoginHelper.launchLoginPage(context, CLEAR_TASK)
    }

    /**
     * 被挤下线：弹出不能关闭的“账号已在其他设备登录”提示页，只能点“重新登录”（再走退出登录）。
     * @param reason 下线原因（1 = 账号在别处登录）；提示页对各原因显示同一默认文案
     */
    @JvmStatic
    fun offline(context: Context, reason: Int) {
        // The reason is not passed on; the page gets null as its second argument.
        val intent = LogoutExceptionActivity.createIntent(context, null)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
