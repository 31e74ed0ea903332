package unnamed

import android.content.Context
import com.fenlarex.jalvitro.route.annotation.TypeKind
import com.fenlarex.jalvitro.route.annotation.model.ActionField
import com.fenlarex.jalvitro.route.annotation.model.ActionParamField
import com.fenlarex.jalvitro.route.api.AiRouteHub

/**
 * One action asked for by uri. execute() fills the action method's parameters in order: a Context
 * parameter gets the context, a Map parameter the query map, any other the query value of its name
 * converted to its type; a missing one is asked of the ParamResolver.
 */
class ActionRequest(
    val uri: String,
    val path: String,
    val actionField: ActionField?,
    val queryParams: Map<String, String>
) {

    fun isFound(): Boolean = actionField != null

    /**
     * @return the action method's result; null for a void method or an action that is not registered
     */
    fun execute(context: Context, paramResolver: ParamResolver): Any? {
        val callbacks = AiRouteHub.getInstance().getActionCallbacks()
        val field = actionField
        if (field == null) {
            RouteLogger.log("action lost: $uri")
            callbacks.forEach { it.onActionLost(this) }
            return null
        }
        val args = field.params.values.map { argumentFor(it, context, paramResolver) }
        val result: Any? = field.invokeAction(*args.toTypedArray())
        callbacks.forEach { it.onActionFinished(this, result) }
        return result
    }

    private fun argumentFor(param: ActionParamField, context: Context, paramResolver: ParamResolver): Any? {
        val type = param.typeClass
        if (type != null && type.isInstance(context)) {
            return context
        }
        if (type != null && type.isInstance(queryParams)) {
            return queryParams
        }
        val value = queryParams[param.paramFieldName]
            ?: return paramResolver.resolve(param.paramFieldName, type)
        return when (TypeKind.values().getOrNull(param.type)) {
            TypeKind.BOOLEAN -> value.toBoolean()
            TypeKind.BYTE -> value.toByte()
            TypeKind.SHORT -> value.toShort()
            TypeKind.INT -> value.toInt()
            TypeKind.LONG -> value.toLong()
            TypeKind.CHAR -> value.single()
            TypeKind.FLOAT -> value.toFloat()
            TypeKind.DOUBLE -> value.toDouble()
            else -> value
        }
    }
}
