/*
 * Classifies URI strings by prefix and by query flags for the routing code. It separates the
 * native-page, web and action forms of gatgive URIs, reads the is_wap and gat_router_type flags,
 * unwraps gatgive web wrappers to their url parameter, and maps a few schemes to system intents.
 * Interceptors registered through addNetworkUrlInterceptor are shared state that intercept
 * consults for each network URL.
 */
package com.fenlarex.jalvitro.unirouter.pathconfig.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.fenlarex.jalvitro.unirouter.callback.NetworkUrlInterceptor

object UriHelper {

    /**
     * The three more specific prefixes all start with this one, so isGatRouteUri is true for each
     * of them.
     */
    private const val GAT_ROUTE_URI_PREFIX = "gatgive://"
    private const val GAT_ROUTE_NATIVE_URI_PREFIX = "gatgive://page.gat/native"
    private const val GAT_ROUTE_WEB_URI_PREFIX = "gatgive://page.gat/web"
    private const val GAT_ACTION_URI_PREFIX = "gatgive://action.gat"
    /**
     * canToFlutterPage reads this key through the constant; isFlutterUri uses the same literal
     * text.
     */
    const val FLUTTER_QUERY_KEY = "gat_router_type"

    //需要拦截的uri
    @JvmStatic
    private val networkUrlInterceptors = ArrayList<NetworkUrlInterceptor>()

    //需要支持的scheme列表
    private val supportSchemeList = arrayOf(
        "shanghai-familymart"
    )

    /**
     * 默认的web页面的根地址
     */
    @JvmStatic
    var webRouteUrl: String = "https://m.route-host.example"

    /**
     * 默认的web页面的根地址
     */
    @JvmStatic
    var defaultWebPageUrl: String = "https://a.web-host.example"

    /**
     * These checks are plain prefix tests on the raw string; the nullable variants return false
     * for null.
     */
    @JvmStatic
    fun isGatRouteUri(value: String): Boolean {
        return value.startsWith(GAT_ROUTE_URI_PREFIX)
    }

    @JvmStatic
    fun isGatActionUri(value: String?): Boolean {
        return value?.startsWith(GAT_ACTION_URI_PREFIX) ?: false
    }

    @JvmStatic
    fun isGatNativeUri(value: String): Boolean {
        return value.startsWith(GAT_ROUTE_NATIVE_URI_PREFIX)
    }

    @JvmStatic
    fun isGatWebUri(value: String?): Boolean {
        return value?.startsWith(GAT_ROUTE_WEB_URI_PREFIX) ?: false
    }

    /**
     * 是否是wap页面 以is_wap=是为wap页面
     */
    @JvmStatic
    fun isWapPage(url: String?): Boolean {
        // Only a value equal to true, ignoring case and surrounding spaces, counts: is_wap=TRUE
        // gives true, is_wap=1 gives false.
        if (url == null) {
            return false
        }
        val uri = Uri.parse(url)
        val isWap = uri.getQueryParameter("is_wap")
        return isWap != null && isWap.trim().toBoolean()
    }

    /**
     * 判断当前url是否需要在flutter新页面中打开
     */
    @JvmStatic
    fun canToFlutterPage(url: String?): Boolean {
        if (url == null) {
            return false
        }
        val uri = Uri.parse(url)
        val flutterType = uri.getQueryParameter(FLUTTER_QUERY_KEY)
        // Absence counts as yes here: a missing gat_router_type gives true, as does
        // gat_router_type=flutter, while any other value gives false.
        return flutterType == null || "flutter" == flutterType.trim()
    }


    //是否是火山云直播间，该页面暂时还是需要打开新页面
    @JvmStatic
    fun isVolcengineLive(url: String?): Boolean {
        return (url?.startsWith("https://live.byteoc.com")) ?: false
    }

    //是否是火山云直播商品详情链接，volcengine_live=true 用于处理火山云直播间交互逻辑
    @JvmStatic
    fun isVolcengineLiveProductDetail(url: String?): Boolean {
        return (url?.contains("volcengine_live=true", ignoreCase = true)) ?: false
    }


    /**
     * 获取解析的网址
     *
     * @param url
     * @return
     */
    @JvmStatic
    fun getNetworkUrl(url: String?): String? {
        // Unwraps gatgive web URIs first, then keeps the result only if it is an http or https
        // URL; anything else gives null.
        val parsedValue: String? = parseValue(url)
        return if (URLUtil.isNetworkUrl(parsedValue)) {
            parsedValue
        } else {
            null
        }
    }

    @JvmStatic
    fun parseValue(value: String?): String? {
        // Recurses while the value is still a gatgive web URI, so nested wrappers unwrap to the
        // innermost url parameter. A wrapper without url yields null.
        return if (UriHelper.isGatWebUri(value)) {
            parseValue(Uri.parse(value).getQueryParameter("url"))
        } else {
            value
        }
    }

    @JvmStatic
    fun isFlutterUri(url: String?): Boolean {
        if (url == null) return false

        val uri = Uri.parse(url)

        val flutterType = uri.getQueryParameter("gat_router_type")
        // Stricter than canToFlutterPage: a missing gat_router_type gives false.
        return flutterType != null && "flutter" == flutterType.trim()
    }

    /**
     * 判断是否微信链接
     */
    @JvmStatic
    fun isWx(url: String?): Boolean {
        return url != null
                && url.isNotEmpty()
                && url.startsWith("weixin://")
    }

    /**
     * 判断是否支付宝链接
     */
    @JvmStatic
    fun isAlipay(url: String?): Boolean {
        return url != null
                && url.isNotEmpty()
                && (url.startsWith("alipays://") || url.startsWith("alipay://"))
    }

    /**
     * 获取不同 scheme 对应的 uri
     *
     * @param uriString
     * @return
     */
    fun getCustomUriIntent(uriString: String): Intent? {
        val uri = Uri.parse(uriString)
        val scheme = uri.scheme ?: return null

        // mailto and sms use ACTION_SENDTO to open a compose screen, tel uses ACTION_DIAL, which
        // fills in the dialer without placing a call, and geo uses ACTION_VIEW.
        when (scheme) {
            //打开邮件地址
            "mailto" -> return Intent(Intent.ACTION_SENDTO, uri)
            //打开地图
            "geo" -> return Intent(Intent.ACTION_VIEW, uri)
            //发送短信
            "sms" -> return Intent(Intent.ACTION_SENDTO, uri)
            //调用拨号
            "tel" -> return Intent(Intent.ACTION_DIAL, uri)
        }

        // Schemes in supportSchemeList open with ACTION_VIEW and FLAG_ACTIVITY_NEW_TASK; any other
        // scheme, or a string with no scheme, returns null.
        if (supportSchemeList.contains(scheme)) {
            val uri = Uri.parse(uriString)
            val webIntent = Intent(Intent.ACTION_VIEW, uri)
            webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return webIntent
        }

        return null
    }

    /**
     *
     * 添加地址拦截器
     *
     * @param interceptor
     */
    @JvmStatic
    fun addNetworkUrlInterceptor(interceptor: NetworkUrlInterceptor) {
        // Interceptors are consulted in the order they were added, and duplicates are kept.
        networkUrlInterceptors.add(interceptor)
    }

    fun intercept(context: Context, url: String): Boolean {
        // Stops at the first interceptor that returns true; with none registered, every URL passes
        // through.
        for (interceptor in networkUrlInterceptors) {
            if (interceptor.intercept(context, url)) {
                return true
            }
        }
        return false
    }
}
