/*
 * Acts as a routing step with no UI of its own and always finishes inside onCreate. A
 * push-notification route takes priority: it is acknowledged and opened through gotoPage.
 * Otherwise the intent's data URI is dispatched by host, matched without regard to case. One host
 * goes to MainActivity, another turns the query into JSON and broadcasts it to web pages through
 * BaseWebActivity.sendNotifyCallMethod, and any other URI is treated as a page route.
 */
package com.fenlarex.common.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.fenlarex.jalvitro.unirouter.callback.OpenUriCallback
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.unirouter.pathconfig.queryToMap
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.application.GiveApplication
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.launch.activity.WelcomeActivity
import com.fenlarex.push.PushUtils
import unnamed.JsonConverter

class BrowserActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val routerPage = PushUtils.getRouterPage(intent)
        if (!TextUtils.isEmpty(routerPage)) {
            PushUtils.notificationClickAck(intent)
            gotoPage(routerPage!!)
            finish()
            return
        }
        val uri = intent.data
        if (uri != null) {
            val host = uri.host
            LogUtil.d("BrowserActivity", "uri:$uri")
            if ("linkedme".equals(host, ignoreCase = true)) {
                MainActivity.openLinkedMe(this, uri.toString())
            } else if ("backfromalipay".equals(host, ignoreCase = true)) {
                val json = JsonConverter.toJSONString(uri.queryToMap())
                BaseWebActivity.sendNotifyCallMethod(this, json)
            } else {
                gotoPage(uri.toString())
            }
        }
        finish()
    }

    fun gotoPage(pageRoute: String) {
        LogUtil.d("BrowserActivity", "gotoPage:$pageRoute")
        // With no visible activity, the app is started through WelcomeActivity, which receives the
        // route to open next. Otherwise ConfigMessenger opens the route directly.
        if (!GiveApplication.getAppHolder().hasVisibleActivity()) {
            WelcomeActivity.startWithNextPage(this, pageRoute)
            return
        }
        ConfigMessenger.push(this, pageRoute, null, 0, GotoPageCallback(pageRoute))
    }

    /**
     * Only logs the outcome; a failed route is neither retried nor shown to the user.
     */
    class GotoPageCallback(private val pageRoute: String) : OpenUriCallback {

        override fun onError(throwable: Throwable?) {
            if (throwable != null) {
                LogUtil.d("open $pageRoute onError ${throwable.message}")
            } else {
                LogUtil.d("open  $pageRoute" + "onError ")
            }
        }

        override fun onSuccess(value: String) {
            LogUtil.d("open $value onSuccess ")
        }
    }


}
