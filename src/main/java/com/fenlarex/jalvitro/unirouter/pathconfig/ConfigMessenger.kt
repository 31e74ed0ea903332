/*
 * Routes a string value to a destination. Every push overload goes through pushPage into
 * handleInputValue. That method validates and parses the value, then tries the Alipay and wx
 * handlers, a custom-URI intent, scheme-based routing in RouteHelper and finally config-key lookup
 * in ConfigHelper, stopping at the first branch that applies. The JSON overload first builds the
 * config key and parameter map from checkpoints, and handleUri sends action URIs to ActionHelper
 * instead. Outcomes are reported through the optional callback, while the first three branches
 * always return null.
 */
package com.fenlarex.jalvitro.unirouter.pathconfig

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.fenlarex.jalvitro.unirouter.callback.OpenUriCallback
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.ActionHelper
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.ConfigHelper
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.RouteHelper
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper
import org.json.JSONObject
import unnamed.isActionUri

internal object ConfigMessenger {
    /**
     * The checkpoint entry with this key extends the config key instead of becoming a parameter.
     */
    private const val KEY_OF_SCENE = "scene_key"

    fun push(
        context: Context,
        checkpoints: JSONObject?,
        configKeyPrefix: String,
    ): Any? {
        val parameterData = HashMap<String, String>()

        // the scene value is appended to the config key, all other entries become parameters
        var configKey = configKeyPrefix
        // Example: prefix "home" with checkpoints {"scene_key":"a","id":"7"} gives configKey
        // "home.a" and parameters {id=7}; null checkpoints leave the prefix and an empty map.
        checkpoints?.run {
            keys().forEach { key ->
                val value = checkpoints.optString(key, "")
                if (key == KEY_OF_SCENE) {
                    configKey = "$configKey.$value"
                } else {
                    parameterData[key] = value
                }
            }
        }
        // This is empty only when the prefix is empty and no scene entry exists, since a scene
        // entry always adds a leading dot.
        if (TextUtils.isEmpty(configKey)) {
            return null
        }
        return pushPage(context, configKey, parameterData)
    }

    /**
     * Uses all defaults: no parameters, request code 0, no callback, and the web fallback on.
     */
    fun push(context: Context, value: String?): Any? {
        return pushPage(context = context, value = value)
    }


    private fun handleInputValue(
        context: Context,
        value: String?,
        parameterData: Map<String, String>? = null,
        requestCode: Int,
        callback: OpenUriCallback? = null,
        autoOpenWebPageIfNoNative: Boolean = true
    ): Any? {
        printLog("handleInputValue: $value start ")
        // Null or empty input reports an error and returns null before any parsing.
        if (value.isNullOrEmpty()) {
            callback?.onError(IllegalArgumentException("value can not be null or empty"))
            return null
        }
        val parsedValue = UriHelper.parseValue(value)
        // Parsing can still produce an empty result, which is reported separately with the parsed
        // value in the message.
        if (parsedValue.isNullOrEmpty()) {
            callback?.onError(
                IllegalArgumentException("value can not be null or empty, but parsedValue is $parsedValue")
            )
            return null
        }


        // Here and in the wx branch, null is returned whether or not the start succeeded, so the
        // callback is the only way to learn the outcome.
        if (UriHelper.isAlipay(parsedValue)) {
            if (RouteHelper.startAlipay(context, parsedValue)) {
                callback?.onSuccess("open alipay for success")
            } else {
                callback?.onError(Exception("open alipay for error "))
            }
            return null
        }


        if (UriHelper.isWx(parsedValue)) {
            if (RouteHelper.startWeixin(context, parsedValue)) {
                callback?.onSuccess("open wx for success")
            } else {
                callback?.onError(Exception("open wx for error "))
            }
            return null
        }

        val customUriIntent = UriHelper.getCustomUriIntent(parsedValue)
        if (customUriIntent != null) {
            // A started intent triggers no onSuccess; only a thrown exception reaches the
            // callback.
            try {
                context.startActivity(customUriIntent)
            } catch (e: Exception) {
                callback?.onError(e)
            }
            return null
        }

        val uri = Uri.parse(parsedValue)

        // if uri has a scheme
        if (uri?.scheme != null) {
            return RouteHelper.handleInputUri(
                context,
                parsedValue,
                parameterData,
                requestCode,
                callback,
                autoOpenWebPageIfNoNative
            )
        }
        return ConfigHelper.handleConfigKey(
            context,
            parsedValue,
            parameterData,
            requestCode,
            callback,
            autoOpenWebPageIfNoNative
        )
    }

    fun handleUri(
        context: Context,
        uri: String?,
        callback: OpenUriCallback? = null
    ) {
        // The callback is not passed to the action branch, and the push result is discarded in
        // both branches.
        if (isActionUri(uri)) {
            ActionHelper.pushActionUri<Any?>(context, uri!!)
        } else {
            push(context, uri, null, 0, callback)
        }
    }


    private fun printLog(message: String) {
        PathLogger.d(message)
    }

    /**
     * Handles pushing action data.
     *
     * @param actionName The action to be pushed.
     * @param parameters The data associated with the action.
     */
    fun <T> pushAction(actionName: String, vararg parameters: Any): T {
        // T is fixed by the caller and the result is handed back from ActionHelper unchanged.
        return ActionHelper.pushAction(actionName, *parameters)
    }


    /**
     * This overload and the next two differ only in which of parameters, request code and callback
     * they forward; each keeps the web fallback on.
     */
    fun push(
        context: Context,
        value: String?,
        parameterData: Map<String, String>? = null,
    ): Any? {
        return pushPage(
            context = context,
            value = value,
            parameterData = parameterData
        )
    }

    fun push(
        context: Context,
        value: String?,
        parameterData: Map<String, String>? = null,
        requestCode: Int = 0,
        callback: OpenUriCallback? = null
    ): Any? {
        return pushPage(
            context = context,
            value = value,
            parameterData = parameterData,
            requestCode = requestCode,
            callback = callback
        )
    }

    fun push(
        context: Context,
        value: String?,
        parameterData: Map<String, String>? = null,
        requestCode: Int = 0
    ): Any? {
        return pushPage(
            context = context,
            value = value,
            parameterData = parameterData,
            requestCode = requestCode
        )
    }


    /**
     * This is the only entry that lets a caller turn off autoOpenWebPageIfNoNative.
     */
    fun pushPage(
        context: Context,
        value: String?,
        parameterData: Map<String, String>? = null,
        requestCode: Int = 0,
        callback: OpenUriCallback? = null,
        autoOpenWebPageIfNoNative: Boolean = true,
    ): Any? {
        return handleInputValue(
            context,
            value,
            parameterData,
            requestCode,
            callback,
            autoOpenWebPageIfNoNative
        )
    }

}
