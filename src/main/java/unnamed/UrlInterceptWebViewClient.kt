/*
 * Decides what happens to each URL a WebView is about to open. After checks for an empty URL or
 * the current page, an optional UrlOverrideInterceptor gets the first say. Then payment schemes,
 * app route URIs, action URIs, live-room links and network pages are each sent to native screens
 * or reloaded, and any other scheme goes to an external app. The host activity is taken from the
 * WebFragment once and used for every launch, toast and finish. Main-frame load errors, HTTP
 * errors, SSL errors and render-process crashes are reported through logWebError, which adds the
 * WebView package version. Requests that DownloadHelper can answer locally are served from it with
 * an open CORS header.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentActivity

import com.jalvitro.config.ConfigUtils
import com.fenlarex.R
import com.fenlarex.jalvitro.live.ui.LiveRoomActivity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.track.event.ErrorLogEvent
import com.fenlarex.jalvitro.unirouter.callback.SimpleOpenUriCallback
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.RouteHelper
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper
import com.fenlarex.jalvitro.utils.ActivityUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.common.activity.WebActivity
import com.fenlarex.common.web.ui.WebFragment

open class UrlInterceptWebViewClient(
    private val webFragment: WebFragment,
    private val trackHelper: TrackEventListener,
    private var mUrlOverriderInterceptor: UrlOverrideInterceptor?
) : WebViewClient() {

    /**
     * Read once at construction, so the fragment must already have a host activity when this
     * client is built.
     */
    private val activity: FragmentActivity = webFragment.getHostActivity()

    /**
     * The package query runs only on first access and the result is cached. It is empty when no
     * WebView package is reported.
     */
    private val webViewVersionLazy by lazy {
        WebViewVersionSupplier()
    }

    private val webViewVersion: String
        get() {
            return webViewVersionLazy
        }

    private object WebViewVersionSupplier {
        operator fun invoke(): String {
            return WebView.getCurrentWebViewPackage()?.versionName.orEmpty()
        }
    }

    /**
     * Called for empty URLs, including an empty value parsed from an app web URI; does nothing
     * here.
     */
    fun onEmptyUrl() {}

    /**
     * Called when a native route push fails or an HTTP 404 arrives; does nothing here.
     */
    fun onNotFoundUrl(url: String) {}

    /**
     * Returning true means this client handled the URL and the WebView must not load it. Returning
     * false or the base result lets the WebView load it. The checks run in a fixed order, so the
     * first match wins.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        LogUtil.d("shouldOverrideUrlLoading url: ${url} , view.url: ${view?.url}, webviewVersion:${webViewVersion}")
        if (url.isNullOrEmpty()) {
            onEmptyUrl()
            return super.shouldOverrideUrlLoading(view, url)
        }
        // Navigating to the page already shown is left to the WebView instead of being routed
        // again.
        if (url.isNotEmpty() && url == view?.url) {
            return false
        }
        // Set for every URL that gets this far, before any routing decision.
        WebActivity.isCashierWebX5 = url.startsWith("https://checkout.vendor")
        //拦截连接
        if (interceptUrl(url)) {
            return true
        }

        // The scheme is parsed as an intent URI and started with request code -1. If nothing
        // starts or parsing throws, a toast appears, and the URL is consumed either way.
        if (url.startsWith("weixin://")) {
            try {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                val result = activity.startActivityIfNeeded(intent, -1)
                if (!result) {
                    ToastUtil.show(activity, R.string.wechat_client_inavailable)
                }
            } catch (ignore: Exception) {
                ToastUtil.show(activity, R.string.wechat_client_inavailable)
            }
            return true
        }

        // The payment page is reloaded in place with a Referer header instead of loading normally.
        if (url.contains("wx.tenpay.com")) {
            val uri = Uri.parse(url)
            //按配置为微信支付页面设置 Referer
            var referer = "https://checkout.vendor.example"
            // Every config entry is checked without breaking, so when several redirectUrl
            // fragments match redirect_url, the last match sets the referer.
            for (item in ConfigUtils.getInstance().config.webViewRefererConfigs) {
                if (!TextUtils.isEmpty(item.redirectUrl)) {
                    val redirectUrl = uri.getQueryParameter("redirect_url")
                    //重定向url包含配置指定的内容
                    if (redirectUrl != null && redirectUrl.contains(item.redirectUrl ?: "unKnow")) {
                        referer = item.referer ?: "https://checkout.vendor.example"
                    }
                }
            }
            val extraHeaders: MutableMap<String, String> = HashMap(1)
            extraHeaders["Referer"] = referer
            view?.loadUrl(url, extraHeaders)
            return true
        }
        // A fixed alipays URI is resolved only to check that an app can take it. If none can, a
        // toast appears and nothing is launched.
        if (url.startsWith("alipays://") || url.startsWith("alipay://")) {
            val uri = Uri.parse("alipays://platformapi/startApp")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val componentName = intent.resolveActivity(activity.packageManager)
            if (componentName == null) {
                val message: String = "您未下载支付宝App，请先下载支付宝App。"
                ToastUtil.show(activity, message)
                return true
            }
            ActivityUtils.startSchemaUrl(activity, url)
            return true
        }

        // This scheme is not consumed, so the WebView itself receives it.
        if (url.startsWith("wvjbscheme://")) {
            return false
        }
        // The route is pushed natively, and a failed push reports the URL through onNotFoundUrl.
        if (UriHelper.isGatNativeUri(url)) {
            ConfigMessenger.push(activity, url, null, 0, object : SimpleOpenUriCallback() {
                override fun onError(throwable: Throwable?) {
                    onNotFoundUrl(url)
                }
            })
            return true
        } else if (UriHelper.isGatWebUri(url)) {
            val webUrl = UriHelper.parseValue(url)
            if (webUrl.isNullOrEmpty()) {
                onEmptyUrl()
                return super.shouldOverrideUrlLoading(view, url)
            }
            RouteHelper.openWebPage(activity, webUrl)
            return true
        } else if (isActionUri(url)) {
            AiRouteHub.instance.executeAction(activity, url)
            return true
        } else if (UriHelper.isVolcengineLive(url)) {
            LiveRoomActivity.start(activity, url, true)
            return true
        } else if (URLUtil.isNetworkUrl(url)) {
            webFragment.recordUrl(url)
            if (url.isWebAppPageLink() && !UriHelper.isWapPage(url)) {
                val path = Uri.parse(url).path
                if (AiRouteHub.instance.hasRoute(path)) {
                    ConfigMessenger.pushPage(activity, url)
                    return true
                }
            } else {
                if (interceptUrl(url)) {
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        } else {
            // Any remaining scheme goes to an external handler and is always consumed.
            ActivityUtils.startSchemaUrl(activity, url)
        }
        return true
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A null request or URL becomes the text "null" through toString before it is routed.
        return shouldOverrideUrlLoading(view, request?.url.toString())
    }

    fun logMessage(logMsg: String) {
        LogUtil.d(logMsg)
    }

    /**
     * Gives false for an empty URL or when no interceptor is set. Otherwise intercept decides, and
     * doIntercept runs only when it answers true.
     */
    fun interceptUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        return mUrlOverriderInterceptor?.let {
            it.intercept(activity, url)
        }?.let { intercepted ->
            if (intercepted) {
                mUrlOverriderInterceptor?.doIntercept(activity, url)
            }
            intercepted
        } ?: false
    }

    /**
     * Passing null turns interception off for later URLs.
     */
    fun updateUrlOverrideInterceptor(interceptor: UrlOverrideInterceptor?) {
        mUrlOverriderInterceptor = interceptor
    }


    /**
     * The cast throws when the parent is not a ViewGroup; that case is only logged.
     */
    private fun removeFromParent(view: View?) {
        if (view == null || view.parent == null) {
            return
        }
        try {
            val parentViewGroup = view.parent as ViewGroup
            parentViewGroup.removeView(view)
        } catch (e: Exception) {
            logMessage("Error while removing view from it's parent")
        }
    }

    /**
     * The error type gets a platform prefix, and the WebView version is put before the detail
     * text.
     */
    private fun logWebError(
        errorType: String,
        url: String?,
        title: String?,
        errorCode: String,
        detail: String?
    ) {
        val logEvent = ErrorLogEvent.createEvent(
            url,
            title,
            "WebView错误-Android-${errorType}",
            errorCode,
            "webviewVersion:${webViewVersion}; ${detail}"
        )
        trackHelper.onTrackEvent(logEvent)
    }

    /**
     * Only main-frame failures are forwarded to the four-argument overload; subresource failures
     * are dropped. A null error gives code 0.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request?.isForMainFrame == true) {
            val errorCode = error?.errorCode ?: 0
            onReceivedError(view, errorCode, error?.description.toString(), request.url.toString())
        }
    }

    /**
     * Logged for every request, not only the main frame. A null response is logged with the code
     * text "null".
     */
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        //这里返回的错误码有可能的值例如如下
        // 400 客户端错误 错误的请求语法
        // 403 服务器理解请求客户端的请求,但是拒绝执行此请求
        // 404 请求的资源不存在
        // 500 服务器内部错误
        // 503 服务器不可用
        val errorCode= errorResponse?.statusCode
        logWebError(
            "ReceivedHttpError",
            request?.url.toString(),
            view?.title,
            errorCode.toString(),
            errorResponse?.reasonPhrase
        )
        // A 404 reports the view's current URL, which can differ from the failing request URL.
        if (errorCode == 404){
            onNotFoundUrl(view?.url.orEmpty())
        }
    }

    /**
     * The primary error code is logged as the error code before the policy branch runs.
     */
    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        logWebError("onReceivedSslError",view?.url, view?.title, error?.primaryError.toString(), error.toString())
        LogUtil.d("onReceivedSslError", error.toString())
        //未开启严格校验时同样取消加载，证书错误不放行
        if (SslErrorPolicy.isStrict()) {
            super.onReceivedSslError(view, handler, error)
        } else {
            handler?.cancel()
        }
    }

    /**
     * Logged with code -1. The WebView is then detached, destroyed and its activity finished on
     * TaskRunner. Returning true tells the platform the app handled the crash, so the app process
     * is not killed.
     */
    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        logWebError(
            "onRenderProcessGone",
            view?.url,
            view?.title,
            "-1",
            "didCrash:${detail?.didCrash() ?: false}, $detail"
        )
        TaskRunner.execute { destroyWebView(this, view) }
        return true
    }

    override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {
        super.onUnhandledKeyEvent(view, event)
        logMessage("onUnhandledKeyEvent")
    }

    //根据 url 拦截资源并返回本地构建的响应
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Runs for every resource request. When a local response exists, the request's own header
        // map plus Access-Control-Allow-Origin * becomes its response headers; a null request
        // gives a new map.
        val response = DownloadHelper.buildResponse(view?.context, request?.url)
        if (response != null) {
            val headers = request?.requestHeaders ?: mutableMapOf()
            headers["Access-Control-Allow-Origin"] = "*"
            response.setResponseHeaders(headers)
            return response
        }
        return super.shouldInterceptRequest(view, request)
    }

    companion object {
        /**
         * The view is removed from its parent before destroy is called, and then the host activity
         * is closed.
         */
        private fun destroyWebView(self: UrlInterceptWebViewClient, view: WebView?) {
            self.removeFromParent(view)
            view?.destroy()
            self.activity.finish()
        }
    }
}
