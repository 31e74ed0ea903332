/*
 * Picks which URL to push through ConfigMessenger: appUrl while enabled and non-null, otherwise
 * linkUrl, which may itself be null.
 */
package unnamed

import android.content.Context

import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger

object LinkRouter {

    private var enabled = false

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    fun openLink(context: Context, linkUrl: String?, appUrl: String?) {
        val url = if (enabled && appUrl != null) {
            appUrl
        } else {
            linkUrl
        }
        ConfigMessenger.push(context, url)
    }

}
