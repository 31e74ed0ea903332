package unnamed

import com.fenlarex.util.BuildTypeUtils

/**
 * Build-type switches read by the web container (refresh button, WebView remote debugging).
 */
object BuildFlags {
    @JvmStatic
    fun isDebug(): Boolean = BuildTypeUtils.isDebugOrTestBuildType()
}
