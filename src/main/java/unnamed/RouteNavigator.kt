/*
 * Opens one route that RouterParams has matched and reports each stage to RouterOpenCallbacks. The
 * Builder collects flags, a request code and extras, and build wraps it. navigate then reports a
 * lost route, lets AiRouteHub's interceptors stop the navigation, or calls open. open starts the
 * Activity or creates the Fragment, using extras that buildExtras merges from typed query
 * parameters, the builder's values, and parameters asked of the ParamResolver.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenlarex.jalvitro.route.annotation.RouteType
import com.fenlarex.jalvitro.route.annotation.TypeKind
import com.fenlarex.jalvitro.route.annotation.model.ParamsField
import com.fenlarex.jalvitro.route.api.AiRouteHub

/**
 * Opens one route: an Activity is started with the query parameters and the builder's values as
 * extras; a Fragment route returns a new instance with them as arguments.
 */
class RouteNavigator private constructor(private val builder: Builder) {

    /**
     * @return the Fragment for a fragment route, otherwise null
     */
    fun navigate(context: Context, callback: RouterOpenCallback?): Any? {
        val params = builder.routerParams
        val hub = AiRouteHub.getInstance()
        // The caller's callback comes first, then the hub's registered ones, so each stage reaches
        // them in that order.
        val callbacks = ArrayList<RouterOpenCallback>()
        callback?.let { callbacks.add(it) }
        callbacks.addAll(hub.getRouteCallbacks())

        // A lost route gets onLost from these callbacks and from the hub's fallback list, but no
        // onFinished: the finally below covers only the open attempt.
        if (!params.isFound()) {
            RouteLogger.log("route lost: ${params.source}")
            callbacks.forEach { it.onLost(params) }
            hub.getFallbackCallbacks().forEach { it.onLost(params) }
            return null
        }
        callbacks.forEach { it.onBeforeOpen(params) }
        // onBeforeOpen has already run; an intercepted route gets onInterrupted and, like a lost
        // one, no onFinished.
        if (hub.interceptRoute(context, params)) {
            RouteLogger.log("route interrupted: ${params.source}")
            callbacks.forEach { it.onInterrupted(params) }
            return null
        }
        callbacks.forEach { it.onOpenStart(params) }
        try {
            val result = open(context, params)
            callbacks.forEach { it.onOpenSucceed(params) }
            return result
        } catch (e: Exception) {
            RouteLogger.log("route failed: ${params.source}: ${e.message}")
            callbacks.forEach { it.onOpenFailure(params, e) }
            // A caller that passed its own callback sees the failure only through onOpenFailure.
            // Otherwise the hub's handler, or its default, gets it, and nothing does when both are
            // null.
            if (callback == null) {
                (hub.getExceptionHandler() ?: hub.getDefaultExceptionHandler())?.handle(e)
            }
            return null
        } finally {
            callbacks.forEach { it.onFinished(params) }
        }
    }

    private fun open(context: Context, params: RouterParams): Any? {
        // open runs only after isFound(), which means target is non-null.
        val target = params.target!!
        val extras = buildExtras(params)
        return when (params.routeType) {
            RouteType.ACTIVITY -> {
                val intent = Intent(context, target)
                intent.putExtras(extras)
                // Replaces the intent's flags with the builder's; NEW_TASK is added afterwards, so
                // it survives.
                intent.flags = builder.flags
                // A request code of 0 or less, or a context that is not an Activity, starts
                // without asking for a result.
                if (context is Activity && builder.requestCode > 0) {
                    context.startActivityForResult(intent, builder.requestCode)
                } else {
                    if (context !is Activity) {
                        // Android requires a new task to start an Activity from a non-Activity
                        // context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                null
            }
            RouteType.FRAGMENT_V4, RouteType.FRAGMENT_ANDROIDX -> {
                // Needs a public no-argument constructor. A target of another type fails the cast,
                // and navigate reports that through onOpenFailure.
                val fragment = target.newInstance() as androidx.fragment.app.Fragment
                fragment.arguments = extras
                fragment
            }
            RouteType.FRAGMENT -> {
                @Suppress("DEPRECATION")
                val fragment = target.newInstance() as android.app.Fragment
                @Suppress("DEPRECATION")
                fragment.arguments = extras
                fragment
            }
            else -> throw UnsupportedOperationException("route ${params.path} has type ${params.routeType}, which can not be opened")
        }
    }

    /**
     * Query parameters go in as the type their route declares (a value that does not parse stays a
     * String); the builder's values come last and win. A required parameter that neither holds is
     * asked of the ParamResolver; without a value the route fails.
     */
    private fun buildExtras(params: RouterParams): Bundle {
        val extras = Bundle()
        val fields = params.paramFields
        params.queryParams.forEach { (key, value) ->
            putQueryValue(extras, key, value, fields?.get(key))
        }
        // Builder values go in after the query values, so they win on the same key. For example,
        // query id=5 on an INT field puts Int 5, then withString("id", "7") replaces it with the
        // String "7".
        extras.putAll(builder.extras)
        fields.filterRequiredParams()?.values?.forEach { field ->
            if (!extras.containsKey(field.name)) {
                // A field without a qualified name is described by its TypeKind in lowercase, so
                // an INT field is asked for as "int".
                val typeName = field.qualifiedName ?: TypeKind.values()[field.type].name.lowercase()
                // A null from the resolver throws here, and navigate turns that into
                // onOpenFailure.
                val value = builder.paramResolver.resolve(typeName, field.name)
                    ?: throw IllegalArgumentException("route ${params.path} requires parameter ${field.name}")
                putValue(extras, field.name, value)
            }
        }
        return extras
    }

    private fun putQueryValue(bundle: Bundle, key: String, value: String, field: ParamsField?) {
        // A missing field, or a type index outside TypeKind, gives null, so the value stays a
        // String.
        val kind = field?.type?.let { TypeKind.values().getOrNull(it) }
        val typed: Any? = when (kind) {
            // Only exactly "true" or "false" converts; "True" stays a String.
            TypeKind.BOOLEAN -> value.toBooleanStrictOrNull()
            TypeKind.BYTE -> value.toByteOrNull()
            TypeKind.SHORT -> value.toShortOrNull()
            TypeKind.INT -> value.toIntOrNull()
            TypeKind.LONG -> value.toLongOrNull()
            // Only a one-character value becomes a Char; "" and "ab" stay Strings.
            TypeKind.CHAR -> value.singleOrNull()
            TypeKind.FLOAT -> value.toFloatOrNull()
            TypeKind.DOUBLE -> value.toDoubleOrNull()
            // Only enum types have constants here. The value must equal a constant's name exactly:
            // "RED" picks RED.
            TypeKind.SERIALIZABLE -> field?.typeClazz?.enumConstants?.firstOrNull { (it as Enum<*>).name == value }
            else -> null
        }
        putValue(bundle, key, typed ?: value)
    }

    private fun putValue(bundle: Bundle, key: String, value: Any) {
        // Checked in order, so a value that is both Parcelable and Serializable goes in as
        // Parcelable.
        when (value) {
            is String -> bundle.putString(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Short -> bundle.putShort(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Char -> bundle.putChar(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is android.os.Parcelable -> bundle.putParcelable(key, value)
            is java.io.Serializable -> bundle.putSerializable(key, value)
            else -> bundle.putString(key, value.toString())
        }
    }

    /**
     * Each with method writes into the same Bundle and returns this builder, so a later value for
     * a key replaces an earlier one.
     */
    class Builder(val routerParams: RouterParams, internal val paramResolver: ParamResolver) {
        internal val extras = Bundle()
        internal var flags = 0
        internal var requestCode = 0

        fun withRequestCode(requestCode: Int): Builder = apply { this.requestCode = requestCode }

        fun withFlags(flags: Int): Builder = apply { this.flags = flags }

        /**
         * A null value still stores the key, so buildExtras counts the parameter as given and does
         * not ask the resolver for it.
         */
        fun withString(key: String, value: String?): Builder = apply { extras.putString(key, value) }

        fun withInt(key: String, value: Int): Builder = apply { extras.putInt(key, value) }

        fun withDouble(key: String, value: Double): Builder = apply { extras.putDouble(key, value) }

        fun withStringArrayList(key: String, value: ArrayList<String>?): Builder =
            apply { extras.putStringArrayList(key, value) }

        fun withParcelable(key: String, value: android.os.Parcelable?): Builder = apply { extras.putParcelable(key, value) }

        /**
         * The navigator keeps this builder itself, so changes made after build still apply when it
         * navigates.
         */
        fun build(): RouteNavigator = RouteNavigator(this)

        @JvmOverloads
        fun navigate(context: Context, callback: RouterOpenCallback? = null): Any? {
            return build().navigate(context, callback)
        }

        /**
         * No callback is passed, so a failure goes to the hub's exception handler.
         */
        fun start(context: Context): Any? = navigate(context)
    }
}
