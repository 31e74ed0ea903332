package unnamed

import com.fenlarex.util.BuildTypeUtils

/**
 * Whether a WebView SSL error stops the page. Release builds check strictly; debug and test builds
 * let pages on test certificates load.
 */
object SslErrorPolicy {
    @JvmStatic
    fun isStrict(): Boolean = !BuildTypeUtils.isDebugOrTestBuildType()
}
