package unnamed

import com.fenlarex.jalvitro.route.annotation.RouteType
import com.fenlarex.jalvitro.route.annotation.model.ParamsField
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField

/**
 * One route request: the string it was asked for (path, http url or gatgive native uri), the route
 * entry that matched it (none when the route is lost) and the uri's query parameters.
 */
class RouterParams(val source: String?) {

    var path: String? = null
        private set

    var target: Class<*>? = null
        private set

    var routeType: RouteType? = null
        private set

    var paramFields: Map<String, ParamsField>? = null
        private set

    var queryParams: Map<String, String> = emptyMap()

    fun applyField(field: RouterParamsField) {
        path = field.path
        target = field.clazz
        routeType = field.routeType
        paramFields = field.paramFields
    }

    /**
     * False when no route entry matched the source.
     */
    fun isFound(): Boolean = target != null

    fun createRoute(paramResolver: ParamResolver): RouteNavigator.Builder {
        return RouteNavigator.Builder(this, paramResolver)
    }

    override fun toString(): String {
        return "RouterParams(source=$source, path=$path, target=${target?.name}, type=$routeType, query=$queryParams)"
    }
}
