package unnamed

import com.fenlarex.util.BuildTypeUtils

/**
 * Whether a WebView SSL error goes to WebViewClient's own handling (release builds). Either way the
 * page with the certificate error is cancelled.
 */
object SslErrorPolicy {
    @JvmStatic
    fun isStrict(): Boolean = !BuildTypeUtils.isDebugOrTestBuildType()
}
