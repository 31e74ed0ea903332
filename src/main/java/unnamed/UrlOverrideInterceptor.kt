package unnamed

import android.content.Context

/**
 * Lets a web container take over URLs before its WebView loads them: when intercept answers true,
 * the WebView does not load the URL and doIntercept handles it.
 */
interface UrlOverrideInterceptor {
    fun intercept(context: Context, url: String): Boolean

    fun doIntercept(context: Context, url: String)
}
