package unnamed

import com.fenlarex.jalvitro.route.api.AiRouteHub

/**
 * Tells whether a url has a native page: its path (or gatgive native name) is in the route table.
 */
object NativeRouteChecker {

    @JvmStatic
    fun hasNativeRoute(url: String?): Boolean {
        return AiRouteHub.getInstance().hasRoute(url)
    }
}
