/*
 * Opens a fixed customer-service page in the base web activity. It overwrites the url extra before
 * the base class reads it, so any url a caller passed is ignored. On the first onResume it uses
 * withWebFragment to add native_android to the web view's user agent and to expose a
 * WebJsInterface to page scripts as tinetWebviewApi.
 */
package com.fenlarex.common.activity

import android.content.Intent
import android.webkit.WebView
import com.fenlarex.R
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.UrlOverrideInterceptor
import unnamed.WebJsInterface

@PageAnnotation
@LoginLabel("在线客服")
class TinetWebActivity : BaseWebActivity() {
    override fun getLayoutResourceId(): Int {
        return R.layout.acitivity_web
    }

    override fun getContainerId(): Int {
        return R.id.flContent
    }

    override fun handleIntent(intent: Intent) {
        intent.putExtra(
            "url", "https://m.service.example/customer_center/online_tinet?is_wap=true"
        )
        super.handleIntent(intent)
    }

    override fun getFragmentConfig(): UrlOverrideInterceptor? {
        return null
    }

    private var interfaceAdded = false
    override fun onWebViewBound(webView: WebView) {
    }

    override fun onWebViewUnbound(webView: WebView) {
    }

    override fun onResume() {
        super.onResume()
        if (!interfaceAdded) {
            withWebFragment {
                val webView = it.getWebView()
                var userAgent = webView?.settings?.userAgentString ?: ""
                // Checking first keeps the marker from being appended twice.
                if (!userAgent.contains("native_android")) {
                    webView?.settings?.userAgentString = "$userAgent native_android"
                }
                webView?.addJavascriptInterface(
                    WebJsInterface(this@TinetWebActivity),
                    "tinetWebviewApi"
                )
                // Stops later resumes from adding the interface again.
                interfaceAdded = true
            }
        }
    }


    companion object Launcher
}
