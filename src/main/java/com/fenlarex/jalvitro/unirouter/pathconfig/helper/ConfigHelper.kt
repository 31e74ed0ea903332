/*
 * Turns a config key into a route. getConfigValueByConfigKey looks up the value through
 * PathHelper.acquireRoute. parseConfigValue fills the "{key}" placeholders in the value's query
 * from the caller's parameters. handleConfigKey passes the result to RouteHelper.handleInputUri,
 * or returns null and reports the error to the callback when no value is found.
 */
package com.fenlarex.jalvitro.unirouter.pathconfig.helper

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil

import com.fenlarex.jalvitro.unirouter.callback.OpenUriCallback
import com.fenlarex.jalvitro.unirouter.pathconfig.PathHelper
import com.fenlarex.jalvitro.unirouter.pathconfig.PathLogger

/**
 * 1、通过 key 从配置中心获取配置的 value
 * 2、将 value 解析为uri，同时解析通过参数
 */
object ConfigHelper {

    /**
     * 参数解析
     *          ?k1={p1}&k2={p2}     =>     ?k1=v1&k2=v2
     * @param valueUrl  出入url
     * @param parameters
     * append => false: 只允许输出valueUrl中包含key + 值{key}的，变量, true: 输出所有parameters中数据
     * @return url
     */
    private fun assembleUrl(valueUrl: String, parameters: Map<String, String>? = null, append: Boolean): String {
        val uri: Uri = Uri.parse(valueUrl)
        val newUriBuilder = uri.buildUpon().clearQuery()
        val queryParameterNames = uri.queryParameterNames
        // A repeated key appears once in queryParameterNames, and getQueryParameter returns its
        // first value, so duplicates collapse to a single entry.
        queryParameterNames.forEach { key ->
            val queryValue = uri.getQueryParameter(key) ?: ""
            // A nested http(s) URL is processed recursively with append set to false, so its
            // placeholders are filled but extra parameters are added only to the outer URL.
            if (URLUtil.isNetworkUrl(queryValue)) {
                newUriBuilder.appendQueryParameter(key, assembleUrl(queryValue, parameters, false))
            } else {
                // For example, "?id={id}&from=home" with {id=7} becomes "?id=7&from=home". A
                // placeholder without a matching parameter is dropped and only logged.
                if (queryValue == "{$key}") {
                    if (parameters != null && parameters.containsKey(key)) {
                        newUriBuilder.appendQueryParameter(key, parameters[key] ?: "")
                    } else {
                        PathLogger.e("缺少配置中心要求的参数:$key")
                    }
                } else {
                    newUriBuilder.appendQueryParameter(key, queryValue)
                }
            }
        }

        if (append && parameters != null) {
            // 对config + input uri 的差集进行补全
            parameters.minus(queryParameterNames)?.forEach {
                newUriBuilder.appendQueryParameter(it.key, it.value)
            }
        }

        return newUriBuilder.build().toString()
    }

    private fun printLog(msg: String) {
        PathLogger.d(msg)
    }

    fun getConfigValueByConfigKey(configKey: String): String? {
        val configValue = PathHelper.acquireRoute(configKey)
        printLog("getConfigValue by $configKey , value is $configValue")
        return configValue
    }

    /**
     * @param context Context
     * @param configKey configKey
     * @param parameters Map<String, String>?
     * @param callback OpenUriCallback?
     * @param autoOpenWebPageIfNoNative 自动打开网页如果找不到原生页面
     * @return H5 or Native
     */
    fun handleConfigKey(
        context: Context,
        configKey: String,
        parameters: Map<String, String>? = null,
        requestCode: Int,
        callback: OpenUriCallback? = null,
        autoOpenWebPageIfNoNative: Boolean = true
    ): Any? {

        val configValue = getConfigValueByConfigKey(configKey)

        if (configValue.isNullOrEmpty()) {
            callback?.onError(IllegalArgumentException("config value must not null or empty"))
            return null
        }

        return RouteHelper.handleInputUri(
            context,
            parseConfigValue(configValue, parameters),
            null,
            requestCode,
            callback,
            autoOpenWebPageIfNoNative
        )
    }

    /**
     * With append set to true, every caller parameter ends up in the URL.
     */
    fun parseConfigValue(configValue: String, parameters: Map<String, String>? = null): String {
        return assembleUrl(configValue, parameters, true)
    }
}
