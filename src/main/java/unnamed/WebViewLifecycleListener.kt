/*
 * Callback told when a WebView is bound and when it is unbound.
 */
package unnamed

import android.webkit.WebView

interface WebViewLifecycleListener {

    fun onWebViewBound(webView: WebView)

    fun onWebViewUnbound(webView: WebView)

}
