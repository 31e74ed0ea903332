/*
 * Hosts a web page in the base web activity with its own layout, unspecified orientation and no
 * URL interceptor. A back button calls the base goBack. The loading indicator is shown in
 * onWebViewUnbound and hidden in onWebViewBound.
 */
package com.fenlarex.common.activity

import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebView
import com.fenlarex.R
import unnamed.UrlOverrideInterceptor

class TwoFloorWebActivity : BaseWebActivity() {
    companion object Launcher
    override fun getConfigOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.acitivity_web_2_floor
    }

    override fun getContainerId(): Int {
        return R.id.flContent
    }

    override fun getFragmentConfig(): UrlOverrideInterceptor? {
        return null
    }

    override fun initView() {
        super.initView()
        // requireViewById throws if the layout has no backBtn.
        requireViewById<View>(R.id.backBtn).setOnClickListener(this::onBackClick)
    }

    override fun onWebViewBound(webView: WebView) {
        pageHelper.hideLoading()
    }

    override fun onWebViewUnbound(webView: WebView) {
        pageHelper.showLoading()
    }

    private fun onBackClick(view: View) {
        goBack()
    }
}
