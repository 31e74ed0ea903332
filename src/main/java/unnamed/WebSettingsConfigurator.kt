package unnamed

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Settings of the in-app web container. With noCache the pages always load from the network.
 */
class WebSettingsConfigurator(private val noCache: Boolean) {
    private var settings: WebSettings? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun applyTo(webView: WebView?) {
        val s = webView?.settings ?: return
        settings = s
        s.javaScriptEnabled = true
        s.domStorageEnabled = true
        s.databaseEnabled = true
        s.useWideViewPort = true
        s.loadWithOverviewMode = true
        s.javaScriptCanOpenWindowsAutomatically = true
        s.mediaPlaybackRequiresUserGesture = false
        s.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        s.cacheMode = if (noCache) WebSettings.LOAD_NO_CACHE else WebSettings.LOAD_DEFAULT
    }

    /**
     * Appends the app's part to the WebView's own user agent, once; call after applyTo.
     */
    fun setUserAgent(userAgent: String) {
        val s = settings ?: return
        val current = s.userAgentString ?: ""
        if (!current.contains(userAgent)) {
            s.userAgentString = if (current.isEmpty()) userAgent else "$current $userAgent"
        }
    }
}
