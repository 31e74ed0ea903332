/*
 * Sets a flag when a visited URL's path is the exchange zone, then sends one assistant logout
 * request on the next check.
 */
package unnamed

import android.net.Uri
import com.google.gson.JsonObject

class AssistantLogoutTracker {
    private var needsLogout = false

    fun logoutIfNeeded() {
        if (needsLogout) {
            // Cleared before posting, so repeated calls send only one request; both results are
            // ignored.
            needsLogout = false
            ApiClient.getInstance().post("api2/v1/assistant/logout", JsonObject::class.java).subscribe({ }, { })
        }
    }

    fun onUrlVisited(url: String) {
        val uri = Uri.parse(url)
        if (EXCHANGE_PATHS.contains(uri?.path)) {
            needsLogout = true
        }
    }

    companion object {
        private val EXCHANGE_PATHS = arrayOf("/assistant/exchange_zone")
    }
}
