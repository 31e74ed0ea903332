package unnamed

import android.net.Uri
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper

/**
 * Looks a route up in the route table. A gatgive://page.gat/native?name=x uri matches the entry
 * put under "gatgive://page.gat/native?name=x"; a path or an http(s) url matches by its path.
 */
class RouterRegistry(private val routes: Map<String, RouterParamsField>) {

    /**
     * Always gives RouterParams; isFound() is false when the route is lost.
     */
    fun buildRouterParams(routePath: String): RouterParams {
        if (UriHelper.isGatNativeUri(routePath)) {
            return RouterParamsBuilder.buildFromUri(routes, Uri.parse(routePath), NATIVE_ROUTE_PREFIX, "name")
        }
        return RouterParamsBuilder.buildFromPath(routes, routePath, Uri.parse(routePath).path)
    }

    /**
     * Null when no route matches.
     */
    fun findRouterParams(routePath: String?): RouterParams? {
        if (routePath.isNullOrEmpty()) {
            return null
        }
        val params = buildRouterParams(routePath)
        return if (params.isFound()) params else null
    }

    companion object {
        private const val NATIVE_ROUTE_PREFIX = "gatgive://page.gat/native?name="
    }
}
