/*
 * Builds RouterParams from a route string or Uri by looking up a RouterParamsField in a route map
 * and copying the query parameters. The three entry points differ in how they form the lookup key.
 * One uses the path as given, one uses a fixed native-page prefix plus the name parameter, and one
 * uses a caller-given prefix plus one parameter's value.
 */
package unnamed

import android.net.Uri
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField
import com.fenlarex.jalvitro.unirouter.pathconfig.queryToMap

object RouterParamsBuilder {

    fun buildFromPath(
        routes: Map<String, RouterParamsField>,
        source: String?,
        path: String?
    ): RouterParams {
        val routerParams = RouterParams(source)
        // A path missing from the map, or a null path, still yields params that carry only the
        // source and the query values.
        val paramsField = routes[path]
        if (paramsField != null) {
            routerParams.applyField(paramsField)
        }
        routerParams.queryParams = Uri.parse(source).queryToMap()
        return routerParams
    }

    fun buildFromNativeUrl(
        routes: Map<String, RouterParamsField>,
        source: String
    ): RouterParams? {
        val uri: Uri = Uri.parse(source) ?: return null
        val route = uri.getQueryParameter("name")
        val key = "gatgive://page.gat/native?name=$route"
        val paramsField = routes[key]
        return paramsField?.let {
            val routerParams = RouterParams(source)
            routerParams.applyField(paramsField)
            // The name parameter only selects the route, so it is left out of the query map, and
            // parameters with empty values are dropped as well.
            val keys = uri.queryParameterNames.filter { it != "name" }
            val queryParams: Map<String, String> = keys
                .mapNotNull { key1 ->
                    val value = uri.getQueryParameter(key1)
                    if (value.isNullOrEmpty()) {
                        null
                    } else {
                        key1 to value
                    }
                }
                .toMap()
            routerParams.queryParams = queryParams
            routerParams
        }
    }

    fun buildFromUri(
        routeMap: Map<String, RouterParamsField>,
        uri: Uri,
        pathPrefix: String,
        ignoreKey: String
    ): RouterParams {
        val routerParams = RouterParams(uri.toString())
        // A missing ignoreKey parameter appends the text null to the prefix.
        val paramsField = routeMap[pathPrefix + uri.getQueryParameter(ignoreKey)]
        if (paramsField != null) {
            routerParams.applyField(paramsField)
        }
        val keys = uri.queryParameterNames.filter { it != ignoreKey }
        val queryParams: Map<String, String> = keys
            .mapNotNull { key ->
                val value = uri.getQueryParameter(key)
                if (value.isNullOrEmpty()) {
                    null
                } else {
                    key to value
                }
            }
            .toMap()
        routerParams.queryParams = queryParams
        return routerParams
    }
}
