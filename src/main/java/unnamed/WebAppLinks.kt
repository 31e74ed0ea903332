package unnamed

import android.net.Uri
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper

/**
 * True for a link on the app's own web route host (UriHelper.webRouteUrl); the path of such a
 * link may have a native page registered for it. Host names compare without case.
 */
fun String.isWebAppPageLink(): Boolean {
    val appHost = Uri.parse(UriHelper.webRouteUrl).host ?: return false
    return appHost.equals(Uri.parse(this).host, ignoreCase = true)
}
