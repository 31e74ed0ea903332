package unnamed

import android.content.Context
import android.webkit.CookieManager
import com.fenlarex.jalvitro.utils.LogUtil

/**
 * Cookies of the in-app web container.
 */
object CookieHelper {
    /**
     * The WebView cookie store, or null where the device has no WebView to give one.
     */
    @JvmStatic
    fun getCookieManager(): CookieManager? = try {
        CookieManager.getInstance()
    } catch (e: Exception) {
        LogUtil.e("CookieHelper: no CookieManager: $e")
        null
    }

    /**
     * Writes name=value for the domain; onDone runs once the store has it (true when it was set).
     * Without a cookie store onDone runs at once with false, so the caller's load still happens.
     */
    @JvmStatic
    fun setCookie(domain: String, name: String, value: String, onDone: ((Boolean) -> Unit)? = null) {
        val manager = getCookieManager()
        if (manager == null) {
            onDone?.invoke(false)
            return
        }
        manager.setCookie(domain, "$name=$value; domain=$domain; path=/") { set ->
            manager.flush()
            onDone?.invoke(set == true)
        }
    }

    /**
     * Puts the stored login token into the cookies of every API domain, so pages there are signed in.
     */
    @JvmStatic
    fun syncCookies(context: Context) {
        val token = TokenManager.getInstance().getStoredToken(context)
        if (token.isEmpty()) return
        val domains = ApiClient.hosts?.mapNotNull { android.net.Uri.parse(it).host } ?: return
        for (domain in domains) {
            setCookie(domain, "x-token", token)
        }
    }
}
