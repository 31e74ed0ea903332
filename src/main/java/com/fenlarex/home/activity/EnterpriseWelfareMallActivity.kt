/*
 * Web container for the enterprise welfare mall page. Its companion acts as a URL interceptor, so
 * any key starting with the configured mall URL opens in this activity. Back presses call goBack.
 * Finishing relaunches the main page as a fresh task when no MainActivity is in the stack.
 */
package com.fenlarex.home.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.jalvitro.config.ConfigUtils
import com.fenlarex.R
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.common.activity.BaseWebActivity
import com.fenlarex.jalvitro.unirouter.callback.NetworkUrlInterceptor
import unnamed.ActivityStack
import unnamed.UrlOverrideInterceptor

class EnterpriseWelfareMallActivity : BaseWebActivity(){
    override fun getLayoutResourceId(): Int = R.layout.activity_enterprise_welfare_mall

    override fun getContainerId(): Int = R.id.flContent

    override fun getFragmentConfig(): UrlOverrideInterceptor? = null

    override fun onWebViewBound(webView: WebView) = Unit

    override fun onWebViewUnbound(webView: WebView) = Unit

    override fun onBackPressed() {
       goBack()
    }

    override fun finish() {
        // When no MainActivity exists, the new-task and clear-task flags replace the task with the
        // main page, so finishing does not leave the app without its home screen.
        if (!ActivityStack.getInstance().hasActivityOf(MainActivity::class.java)) {
            AiRouteHub.getInstance().getRoute("/home/main_page")
                .withFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                .navigate(context)
        }
        super.finish()
    }

    /** Opens the config's welfare mall address (enterprise_welfare_mall_url) in this container. */
    companion object : NetworkUrlInterceptor {
        override fun intercept(context: Context, key: String): Boolean {
            val mallUrl = ConfigUtils.getInstance().config.enterpriseWelfareMallUrl
            // A null or empty configured URL means nothing is intercepted. A key equal to the URL
            // plus a query string is intercepted. Returning true tells the caller the key was
            // handled.
            if (mallUrl.isNullOrEmpty() || !key.startsWith(mallUrl)) {
                return false
            }
            BaseWebActivity.startWebActivity(context, key, EnterpriseWelfareMallActivity::class.java)
            return true
        }
    }
}
