/*
 * On each value, reloads the WebView's original URL, or an empty string; errors and completion do
 * nothing.
 */
package unnamed

import android.webkit.WebView

class WebViewUrlObserver(val webView: WebView?) : ResultObserver<String>() {

    override fun onNext(t: String) {
        webView?.loadUrl(webView.originalUrl ?: "")
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }

}
