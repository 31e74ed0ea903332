/*
 * Turns an incoming URI string into a navigation. handleInputUri first merges extra parameters
 * into it, then dispatches by form: gatgive native-page URIs go through ConfigHelper's config_key
 * handling or straight to the router, http/https URLs pass interceptors and wap or native-route
 * checks before opening a native route or the /web/index page, and gatgive action URIs go to
 * ActionHelper. All navigation runs through AiRouteHub, and outcomes reach the caller only through
 * the optional OpenUriCallback. Two more entry points start external apps with ACTION_VIEW
 * intents.
 */
package com.fenlarex.jalvitro.unirouter.pathconfig.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.URLUtil
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.unirouter.callback.OpenUriCallback
import com.fenlarex.jalvitro.unirouter.callback.SimpleRouterOpenCallback
import com.fenlarex.jalvitro.utils.ActivityUtils
import com.fenlarex.jalvitro.utils.ToastUtil
import unnamed.NativeRouteChecker
import unnamed.RouterParams

object RouteHelper {
    /**
     * 将参数（边）添加到uri中
     */
    private fun generateNewUriWithParameters(valueUriString: String, parameters: Map<String, String>?): String {
        // Null parameters leave the string untouched, and so does a string that Uri.parse reads
        // without a scheme, such as a bare path; in that case the given parameters are dropped.
        if (parameters != null) {
            val uri = Uri.parse(valueUriString)
            if (uri != null && !uri.scheme.isNullOrEmpty()) {
                val builder = uri.buildUpon()
                parameters.forEach { (key, value) ->
                    if (uri.getQueryParameter(key) == null) {//不覆盖原参数
                        builder.appendQueryParameter(key, value)
                    }
                }
                return builder.build().toString()
            }
        }
        return valueUriString
    }

    /**
     * 获取边列表，并去除config_key, name参数
     */
    private fun getParametersByGatNativeUri(uri: Uri): Map<String, String> {
        // Keeps every other key, taking the first value when a key repeats and an empty string
        // where getQueryParameter gives null. For example, ?config_key=k&name=n&id=7 yields
        // {id=7}, which is the map ConfigHelper receives.
        return uri.queryParameterNames.filter { it != "config_key" && it != "name" }
            .map { it to (uri.getQueryParameter(it).orEmpty()) }.toMap()
    }

    // 获取uri解析后的值
    fun getParsedConfigValueByGatNativeUri(gatNativeUri: Uri): String? {
        // Returns null when config_key is missing or empty, or when ConfigHelper has no non-empty
        // value for it. Otherwise parseConfigValue combines the stored value with the remaining
        // query parameters.
        val configKey = gatNativeUri.getQueryParameter("config_key")
        if (!configKey.isNullOrEmpty()) {
            val configValue = ConfigHelper.getConfigValueByConfigKey(configKey)
            if (!configValue.isNullOrEmpty()) {
                val parametersMap = getParametersByGatNativeUri(gatNativeUri)
                return ConfigHelper.parseConfigValue(configValue, parametersMap)
            }
        }
        return null
    }

    /**
     * With a config_key, ConfigHelper gets the first try, and any error it reports falls back to
     * opening the unchanged URI through the router. Without a config_key, the router is used
     * directly.
     */
    private fun handleGatNativeUri(
        context: Context,
        value: String,
        requestCode: Int,
        callback: OpenUriCallback? = null)
    {
        val uri = Uri.parse(value)

        val configKey = uri.getQueryParameter("config_key")
        if (!configKey.isNullOrEmpty()) {
            val parametersMap = getParametersByGatNativeUri(uri)
            ConfigHelper.handleConfigKey(
                context,
                configKey,
                parametersMap,
                requestCode,
                object : OpenUriCallback {
                    override fun onSuccess(uri: String) {
                        // The message names the URI ConfigHelper reports, not the original value.
                        callback?.onSuccess("open $uri succeed")
                    }

                    override fun onError(throwable: Throwable?) {
                        openGatNativePage(context, value, requestCode, callback)
                    }

                },
            )
            // Returning here keeps the direct router call below from also running; the router is
            // reached only through onError.
            return
        }
        openGatNativePage(context, value, requestCode, callback)
    }

    /**
     * Checks run in a fixed order. A matching interceptor ends handling with null and no callback.
     * An is_wap page, or a URL with no native route, opens the web page and reports success. Only
     * the rest reach openNativePage, whose result is returned.
     */
    private fun handleNetworkUri(
        context: Context,
        value: String,
        requestCode: Int,
        callback: OpenUriCallback? = null,
        autoOpenWebPageIfNoNative: Boolean = true
    ): Any? {
        if (UriHelper.intercept(context, value)) {
            return null
        }
        if (UriHelper.isWapPage(value)) {
            openWebPage(context, value, requestCode)
            callback?.onSuccess("open webPage for $value")
            return null
        }
        if (!NativeRouteChecker.hasNativeRoute(value)) {
            openWebPage(context, value, requestCode)
            callback?.onSuccess("open webPage for $value")
            return null
        }

        return openNativePage(
            context = context,
            requestUrl = value,
            requestCode = requestCode,
            callback = callback,
            autoOpenWebPageIfNoNative = autoOpenWebPageIfNoNative
        )
    }

    /**
     * Parameters are merged first, then the merged string is classified by prefix, with the
     * native-page prefix tested before the http/https check. Anything matching none of the three
     * forms reaches the callback as UnsupportedOperationException. Only the network path can
     * return non-null.
     */
    fun handleInputUri(
        context: Context,
        valueUriString: String,
        parameters : Map<String, String>? = null,
        requestCode: Int,
        callback: OpenUriCallback? = null,
        autoOpenWebPageIfNoNative: Boolean = true,
    ): Any? {
        val uriString = generateNewUriWithParameters(valueUriString, parameters)

        //gatgive://page.gat/native
        if (UriHelper.isGatNativeUri(uriString)) {
            handleGatNativeUri(
                context = context,
                value = uriString,
                requestCode = requestCode,
                callback = callback,
            )
            return null
        }
        //http:// https://
        if (URLUtil.isNetworkUrl(uriString)) {
            return handleNetworkUri(
                context = context,
                value = uriString,
                requestCode = requestCode,
                callback = callback,
                autoOpenWebPageIfNoNative = autoOpenWebPageIfNoNative
            )
        }

        //gatgive://action.gat/
        if (UriHelper.isGatActionUri(uriString)) {
            // Action URIs produce no callback, for success or for error.
            ActionHelper.pushActionUri<Any?>(context, uriString)
            return null
        }

        callback?.onError(UnsupportedOperationException("only support handle uri that startWith gatgive://page.gat/native?name= or startWith http:// or startWith https://"))
        return null
    }

    /**
     * Returns whatever navigate returns. When the route is lost or opening fails, an http/https
     * URL falls back to the web page if autoOpenWebPageIfNoNative is set, and the callback then
     * hears nothing; otherwise the callback gets onError.
     */
    fun openNativePage(
        context: Context,
        requestUrl: String,
        requestCode: Int = 0,
        callback: OpenUriCallback? = null,
        autoOpenWebPageIfNoNative: Boolean = true): Any? {
        return AiRouteHub.instance.getRoute(requestUrl).withRequestCode(requestCode)
            .navigate(
                context,
                object : SimpleRouterOpenCallback() {
                    override fun onOpenSucceed(request: RouterParams?) {
                        callback?.onSuccess("open $requestUrl succeed")
                    }

                    override fun onLost(request: RouterParams?) {
                        printLog("$requestUrl onLost ")
                        if (autoOpenWebPageIfNoNative && URLUtil.isNetworkUrl(requestUrl)) {
                            openWebPage(context, requestUrl, requestCode)
                        } else {
                            callback?.onError(Exception("$requestUrl not found"))
                        }
                    }

                    override fun onOpenFailure(request: RouterParams?, e: Exception?) {
                        printLog(" $requestUrl onOpenFailure : ${e?.message}")
                        if (autoOpenWebPageIfNoNative && URLUtil.isNetworkUrl(requestUrl)) {
                            openWebPage(context, requestUrl, requestCode)
                        } else {
                            callback?.onError(e)
                        }
                    }
                })
    }

    /**
     * 跳转原生路由
     */
    internal fun openGatNativePage(context: Context, requestUrl: String, requestCode: Int, callback: OpenUriCallback? = null) {
        // Unlike openNativePage, there is no web fallback: a lost route or a failure always goes
        // to onError, and navigate's result is discarded.
        AiRouteHub.instance.getRoute(requestUrl).withRequestCode(requestCode)
            .navigate(
                context,
                object : SimpleRouterOpenCallback() {
                    override fun onOpenSucceed(request: RouterParams?) {
                        callback?.onSuccess(" open $requestUrl succeed")
                    }

                    override fun onLost(request: RouterParams?) {
                        callback?.onError(Exception("$requestUrl not found"))
                    }

                    override fun onOpenFailure(request: RouterParams?, e: Exception?) {
                        callback?.onError(e)
                    }
                })
    }

    internal fun printLog(msg: String) {
        Log.d("RouteHelper", msg)
    }

    /**
     * 跳转到web网页
     */
    fun openWebPage(context: Context, url: String, requestCode: Int = 0) {
        printLog("gotoWeb:url:$url,requestCode:$requestCode")
        // Every web page goes through the single /web/index route, with the target carried in the
        // url string extra.
        AiRouteHub.instance.getRoute("/web/index").withString("url", url).withRequestCode(requestCode).navigate(context)
    }

    /**
     * 打开支付宝
     */
    fun startAlipay(context: Context, url: String): Boolean {
        // Availability is judged by resolving this fixed alipays URI, not the given url. Only when
        // some activity handles it is url started through ActivityUtils; otherwise a toast is
        // shown and false is returned.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return if (componentName == null) {
            ToastUtil.show(context, "您未下载支付宝App，请先下载支付宝App。")
            false
        } else {
            ActivityUtils.startSchemaUrl(context, url)
            true
        }
    }

    /**
     * 启动微信
     *
     * @param url
     */
    fun startWeixin(context: Context, url: String): Boolean {
        // Any exception from startActivity, such as no activity handling the URL's scheme, is
        // caught, shown as a toast and returned as false.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            ToastUtil.show(context, "未安装微信")
            return false
        }
        return true
    }
}
