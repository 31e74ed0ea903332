/*
 * Hosts a bridge-enabled WebView inside a fragment: it reads the URL and flags from its arguments,
 * then wires settings, the JS bridge, cookies and both WebView clients in initView, and
 * loadRequestUrl loads the URL. For domains that ApiClient recognises, the load carries custom
 * headers and, when logged in, an x-token cookie. WebView callbacks post message codes 10 to 13 to
 * WeakHandler, which hides or advances the progress bar, shows the error page or toggles the live
 * overlay. Header state comes from OperatorEntity values stored per page URL in operatorEntities,
 * and back navigation removes the current URL's entry and reapplies another. Lifecycle overrides
 * forward pause, resume and destroy to a WebViewLifecycle helper, and resume notifies page JS once
 * a page has finished.
 */
package com.fenlarex.common.web.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import com.obtaren.ObtarenAgent
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.jsbridge.BridgeWebView
import com.fenlarex.jalvitro.track.TrackEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.unirouter.pathconfig.appendQueryParameter
import com.fenlarex.jalvitro.unirouter.pathconfig.removeQueryParameter
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper
import com.fenlarex.jalvitro.utils.ActivityUtils
import com.fenlarex.jalvitro.utils.AndroidUtils
import com.fenlarex.jalvitro.utils.ClassUtils
import com.fenlarex.jalvitro.utils.DateTimeUtils
import com.fenlarex.jalvitro.utils.DeviceUtil
import com.fenlarex.jalvitro.utils.FileUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.NetworkUtils
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.jalvitro.utils.UuidUtils
import com.fenlarex.common.activity.WebJsBridge
import com.fenlarex.common.web.entity.OperatorEntity
import com.fenlarex.common.web.tools.GatWebChromeClient
import com.fenlarex.databinding.FragmentWebBinding
import com.tencent.bugly.crashreport.CrashReport
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.util.HashMap
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.AssistantLogoutTracker
import unnamed.BuildFlags
import unnamed.CookieHelper
import unnamed.DeviceIdManager
import unnamed.EmptyStatePresenter
import unnamed.EventPoster
import unnamed.FragmentViewBindingProperty
import unnamed.GlideApp
import unnamed.LifecycleCallbacks
import unnamed.LocaleHelper
import unnamed.LoginHelper
import unnamed.MainThreadRunner
import unnamed.StateView
import unnamed.TokenManager
import unnamed.UrlInterceptWebViewClient
import unnamed.UrlOverrideInterceptor
import unnamed.WebImageSaver
import unnamed.WebSettingsConfigurator
import unnamed.WebViewLifecycle
import unnamed.WebViewLifecycleListener
import unnamed.requireFragmentContentView

/**
 * Acts as both the scheme handler and the track-event listener for its WebHeaderView; initHeader
 * registers it for both.
 */
class WebFragment : BaseFragment(), WebHeaderView.SchemeHandler, WebHeaderView.TrackEventListener {
    /**
     * Set from arguments with any hide_bar query parameter stripped; reloadPage loads it again
     * when no page has committed yet.
     */
    private var requestUrl: String? = null
    /**
     * Created in initView, so callbacks that fire before then post nothing.
     */
    private var handler : WeakHandler? = null
    /**
     * Entity currently applied to the header; updateCloseButton reads its hasCloseBtn.
     */
    private var operatorEntity: OperatorEntity? = null
    private var noCache = false
    /**
     * Becomes true after the first onPageFinished and is never reset; notifyPageAppear is gated on
     * it.
     */
    private var pageFinished = false
    /**
     * Becomes true at the first visible commit and is never reset; reloadPage uses it to choose
     * between reload and a fresh load.
     */
    private var pageCommitted = false
    /**
     * When true the header stays GONE and updateHeaderUI returns at once.
     */
    private var hideHeader = false
    private var jsInterface: WebJsBridge? = null
    private var urlInterceptor: UrlOverrideInterceptor? = null
    /**
     * Keyed by page URL, including a null key when the WebView has no URL; ArrayMap index order
     * follows key hashes, not insertion order.
     */
    private val operatorEntities = ArrayMap<String?, OperatorEntity?>()
    private var webViewClient: UrlInterceptWebViewClient? = null
    /**
     * Resolved in onAttach and may be null, in which case page start and finish bind nothing.
     */
    private var hostCallback: WebViewLifecycleListener? = null
    private lateinit var mInternalWebChromeClient: GatWebChromeClient
    /**
     * Default taken from the URL's hide_bar parameter; an entity's own hideBar takes precedence in
     * updateHeaderUI.
     */
    private var hideBar = false

    //沉浸式
    private var immersive = false
    /**
     * Built in initWebView around the WebView and driven by onPause, onResume and onDestroy.
     */
    private var webHelper: LifecycleCallbacks? = null
    private val longPressHandler = WebImageSaver(this)
    /**
     * Records every URL passed to recordUrl; onDestroy calls its logoutIfNeeded.
     */
    private val urlLoader = AssistantLogoutTracker()

    /**
     * Picks one of three routes. An http or https scheme is loaded through the token path. An
     * empty scheme calls the JS callback with params as its single argument, or with null args
     * when params is null. Any other scheme gets params and callback appended as query parameters,
     * with null replaced by "", and is routed by ConfigMessenger.
     */
    override fun handleScheme(scheme: String?, params: String?, callback: String?) {
        if (URLUtil.isHttpUrl(scheme) || URLUtil.isHttpsUrl(scheme)) {
            loadUrlWithToken(scheme)
        } else if (TextUtils.isEmpty(scheme)) {
            if (callback != null) {
                callJs(callback, params?.let { arrayOf<Any>(it) })
            }
        } else {
            val uri = Uri.parse(scheme)
                .appendQueryParameter("params", params ?: "")
                .appendQueryParameter("callback", callback ?: "")
            println(uri.toString())
            ConfigMessenger.handleUri(mActivity, uri.toString())
        }
    }

    /**
     * Adds the current page URL under "$url" before posting; any exception, such as properties not
     * being a mutable map, is printed and the event is not posted.
     */
    override fun onTrackEvent(event: TrackEvent<*>) {
        try {
            val properties = event.properties as MutableMap<String, Any>
            properties["\$url"] = webView?.url ?: ""
            EventPoster.post(mActivity, event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Bound lazily from the fragment's content view.
     */
    private val binding: FragmentWebBinding by FragmentViewBindingProperty { fragment: BaseFragment ->
        FragmentWebBinding.bind(requireFragmentContentView(fragment))
    }
    // The delegate's private accessor would share getPageHelper()'s JVM name.
    @get:JvmName("lazyPageHelper")
    private val pageHelper : StateView by lazy {
        // Created on first access around the webView value at that moment; initView assigns
        // webView before its offline check, which may be the first access. Retry shows a toast
        // while offline and otherwise calls reloadPage.
        EmptyStatePresenter(webView).apply {
            setOnRetryListener {
                if(!NetworkUtils.isNetworkConnected(context)){
                    ToastUtil.show(context,getString(R.string.string_network_no_connected))
                }else{
                    reloadPage()
                }
            }
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_web
    }

    override fun getPageHelper(): StateView {
        return pageHelper
    }

    /**
     * Track title is whatever the header currently shows.
     */
    override fun getTrackPageTitle(): String {
        return binding.webHeader.getTitle().toString()
    }

    fun getUrl(): String {
        return binding.webView.url?:""
    }

    private var liveOnTimeView: View? = null

    fun finishActivity(){
        mActivity?.finish()
    }

    private var paused = false

    override fun handleArgsBundle(arguments: Bundle?) {
        super.handleArgsBundle(arguments)
        requestUrl = arguments?.getString("extra.request.url")
        noCache = arguments?.getBoolean("extra.no.cache",false)?:false
        hideHeader = arguments?.getBoolean("extra.hide.header",false)?:false
        immersive = arguments?.getBoolean("key_url.request.immersive",false)?:false

        requestUrl?.let {
            val uri = Uri.parse(it)
            val hideBarParam = uri.getQueryParameter("hide_bar")
            hideBar = hideBarParam != null && java.lang.Boolean.parseBoolean(hideBarParam)
            if(hideBarParam != null) {
                requestUrl = uri.removeQueryParameter("hide_bar").toString()
            }
        }
    }

    override fun initData() {
        requestUrl?.let { loadRequestUrl(it) }
    }

    /**
     * The handler is created first so that clients can post to it. webView must be found before
     * every init step because each one uses it.
     */
    override fun initView() {
        handler = WeakHandler(this)
        webView = mRootView.findViewById(R.id.webView)
        // Offline only shows the error state; initialisation still continues so that retry can
        // reload later.
        if (!NetworkUtils.isNetworkConnected(mActivity)){
            pageHelper.showError(ConnectException())
        }
        initWebView()
        initWebSettings()
        initJsBridge()
        syncCookies()
        initChromeClient()
        initWebViewClient()
    }

    private fun initChromeClient() {
        // Each progress event re-injects the bridge and posts code 11 with the percentage, and
        // code 13 is posted only when the URL changes.
        mInternalWebChromeClient = object : GatWebChromeClient(this@WebFragment) {
            private var lastUrl = ""
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                LogUtil.d("onProgressChanged:"+view?.url)
                // Enables the crash reporter's JavaScript monitoring on this view for each
                // progress event.
                CrashReport.setJavascriptMonitor(view,true)
                super.onProgressChanged(view, newProgress)
                webView?.injectJsBridge()
                handler?.let {
                    val message = it.obtainMessage(11)
                    if (message != null) {
                        message.arg1 = newProgress
                        handler?.sendMessage(message)
                    }
                }
                // lastUrl deduplicates, so many progress events for the same URL produce one
                // live-state message.
                val url = view?.url ?: return
                if(lastUrl == url)return
                lastUrl = url
                handler?.let {
                    val message = it.obtainMessage(13)
                    if(message != null) {
                        message.obj = UriHelper.isVolcengineLiveProductDetail(url)
                        handler?.sendMessage(message)
                    }
                }
            }

            // Titles that are valid URLs, as pages without a title can report, are not shown. The
            // header is then refreshed from the entity stored for the current URL.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                LogUtil.d("onReceivedTitle:"+view?.url)
                webView?.injectJsBridge()
                if (!URLUtil.isValidUrl(title)) {
                    setHeaderTitle(title)
                }
                val entity = operatorEntities[view?.url]
                updateHeaderUI(entity)
            }
        }
        webView?.webChromeClient = mInternalWebChromeClient
    }

    private fun initWebViewClient() {

        // Receives the interceptor current at init time; setUrlInterceptor pushes later changes
        // into it.
        webViewClient = object : UrlInterceptWebViewClient(this@WebFragment, trackHelper,urlInterceptor) {

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                pageCommitted = true
            }

            // Posts code 10 to hide the progress bar, refreshes the close button and binds the
            // host listener before marking the page finished.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LogUtil.d("onPageFinished:"+url)
                handler?.sendEmptyMessage(10)
                updateCloseButton()
                view?.let { hostCallback?.onWebViewBound(it) }
                pageFinished = true
            }

            // Clearing the applied entity makes the header fall back to the fragment defaults
            // until the new page sets one.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogUtil.d("onPageStarted:"+url)
                applyOperatorEntity(null)
                view?.let { hostCallback?.onWebViewUnbound(it) }
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // Code 12 makes the handler call showErrorPage.
                super.onReceivedError(view, errorCode, description, failingUrl)
                handler?.sendEmptyMessage(12)
            }

            // Reports live state for the target URL first. In immersive mode any non-empty URL is
            // pushed as a new route and true is returned, so this WebView does not navigate
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                LogUtil.d("shouldOverrideUrlLoading:"+url)
                handler?.let {
                    val message = it.obtainMessage(13)
                    if(message != null) {
                        message.obj = UriHelper.isVolcengineLiveProductDetail(url)
                        handler?.sendMessage(message)
                    }
                }
                if (immersive && !url.isNullOrEmpty()) {
                    ConfigMessenger.push(mActivity, url)
                    return true
                }
                return super.shouldOverrideUrlLoading(view,url)
            }
        }
        // Non-null because it was assigned just above.
        webView?.webViewClient = webViewClient!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Finds a WebViewLifecycleListener among the parent fragment or activity, or leaves null.
        hostCallback = ClassUtils.parentFragmentOrActivityIsType(context,this,
            WebViewLifecycleListener::class.java)
    }

    /**
     * 生命周期，页面销毁
     */
    override fun onDestroy() {
        // Undoes the registration made in onViewCreated.
        ObtarenAgent.resetObtarenAgentHybrid(webView)
        // Stops location listening started through the bridge before the bridge is dropped.
        jsInterface?.nativeFinishListenLocationChange(null,null)
        jsInterface = null
        webHelper?.onDestroy()
        operatorEntities.clear()
        // Runs after the helper teardown so that the visited-URL record can trigger a logout when
        // needed.
        urlLoader.logoutIfNeeded()
        super.onDestroy()
    }

    /**
     * 生命周期，内存不足
     */
    override fun onLowMemory() {
        super.onLowMemory()
        // Clears WebView and on-disk caches and then finishes the host; any failure is only
        // printed.
        try {
            webView?.clearCache(true)
            webView?.destroyDrawingCache()
            FileUtils.clearWebViewCache(mActivity)
            mActivity?.finish()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 生命周期，页面不可见
     */
    override fun onPause() {
        paused = true
        webHelper?.onPause()
        super.onPause()
    }

    /**
     * 生命周期，页面可见
     */
    override fun onResume() {
        // Recomputes the live overlay from the current URL, then lets page JS know it is visible
        // again.
        paused = false
        webHelper?.onResume()
        super.onResume()
        webView?.let {
            val url = it.url
            if(url != null) {
                updateLiveState(UriHelper.isVolcengineLiveProductDetail(url))
            }
        }
        notifyPageAppear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the WebView with the hybrid agent; onDestroy resets it.
        ObtarenAgent.setObtarenAgentHybrid(webView)
    }

    /**
     * 处理页面返回
     */
    fun goBackOrFinish() {
        // A detached fragment does nothing. If a video is fullscreen, only fullscreen is exited.
        if (!isAdded) return
        if (mInternalWebChromeClient.exitFullscreen()) return  //如果视频全屏则先退出全屏，同时不再执行后续动作
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            finishHostActivity()
        }
        // Drops the entity stored under the URL reported after the back call, then applies the
        // entity at the map's last index, or null when empty.
        operatorEntities.remove(webView?.url)
        val entity =
            if (operatorEntities.size > 0) operatorEntities.valueAt(operatorEntities.size - 1) else null
        applyOperatorEntity(entity)
    }

    /**
     * 处理页面关闭
     */
    private fun finishHostActivity() {
        // Hides the keyboard before finishing so it is not left open over the next screen.
        SoftKeyboardUtil.hideSoftInput(mActivity)
        mActivity?.finish()
    }

    private fun notifyPageAppear() {
        // Before the first finished load there is no page script to notify; the call passes one
        // empty JSON object.
        if (!pageFinished) return
        callJs("onNativeNotifyPageAppear", arrayOf(JSONObject()))
    }

    /**
     * Adds "$url" from requestUrl and "$title" only when the header title is non-empty.
     */
    override fun registerPageProperties(): MutableMap<String, Any> {
        val properties = super.registerPageProperties()
        requestUrl?.run {
            properties["\$url"] = this
        }

        binding.webHeader.getTitle().toString().run {
            if(isNotEmpty()) {
                properties["\$title"] = this
            }
        }
        return properties;
    }

    private fun applyOperatorEntity(entity: OperatorEntity?) {
        operatorEntity = entity
        updateHeaderUI(entity)
    }

    /**
     * Shows loading first. Before any commit there is no page to reload, so requestUrl is loaded
     * again through the token path; with a null webView only the loading state changes.
     */
    fun reloadPage() {
        pageHelper.showLoading()
        webView?.let {
            if (pageCommitted) {
                it.reload()
            } else {
                requestUrl?.let { url -> loadUrlWithToken(url) }
            }
        }
    }

    /**
     * The back button goes through the activity's onBackPressed for BaseActivity hosts and
     * otherwise calls goBackOrFinish directly.
     */
    private fun initHeader() {
        binding.webHeader.visibility = if (hideHeader) View.GONE else View.VISIBLE
        binding.webHeader.setBackBtnClickListener {
            if (activity is BaseActivity) {
                (activity as BaseActivity).onBackPressed()
            } else {
                goBackOrFinish()
            }
        }
        binding.webHeader.setCloseBtnClickListener { finishActivity() }
        binding.webHeader.setOnTrackEventListener(this)
        binding.webHeader.setOnHandleSchemeListener(this)
        applyOperatorEntity(null)
    }

    fun setHeaderTitle(title: String?) {
        binding.webHeader.setTitle(title)
    }

    /**
     * An entity's hideBar overrides the URL default. With no entity and hide_bar=true the header
     * is GONE, while an entity with hideBar=false shows it anyway.
     */
    private fun updateHeaderUI(entity: OperatorEntity?) {
        if (hideHeader) {
            return
        }
        val hideBar = entity?.hideBar ?: this.hideBar
        logError("setHeaderUIByOperatorEntity: " + operatorEntities.size)
        if (hideBar) {
            hideHeaderBar()
        } else {
            showHeader()
            binding.webHeader.setOperatorEntity(entity, webView?.canGoBack() ?: false)
        }
    }

    private fun hideHeaderBar() {
        binding.webHeader.visibility = View.GONE
    }

    private fun showHeader() {
        binding.webHeader.visibility = View.VISIBLE
    }

    /**
     * Applies the entity at once and stores it under the current URL, so later title callbacks for
     * that URL reapply it.
     */
    fun setOperatorEntity(entity: OperatorEntity) {
        applyOperatorEntity(entity)
        operatorEntities.put(webView?.url, entity)

        logError("setOperatorEntity: " + operatorEntities.size)
    }

    fun getWebView(): WebView? {
        return webView
    }

    fun getHostActivity(): FragmentActivity {
        return mActivity
    }

    /**
     * Works before or after initWebViewClient: the field feeds a client not yet created, and an
     * existing client is updated.
     */
    fun setUrlInterceptor(interceptor: UrlOverrideInterceptor) {
        this.urlInterceptor = interceptor
        this.webViewClient?.updateUrlOverrideInterceptor(interceptor)
    }

    /**
     * Null until initView finds it, so every use is null-safe.
     */
    private var webView: BridgeWebView? = null

    companion object Factory {
        /**
         * Keys must match those read in handleArgsBundle.
         */
        fun newInstance(
            webUrl: String? = null, hideHeader: Boolean = false, noCache: Boolean = false,
            urlRequestImmersive: Boolean = false,
        ): WebFragment{
            val bundle = Bundle()
            val fragment = WebFragment()
            bundle.apply {
                putString("extra.request.url", webUrl)
                putBoolean("extra.hide.header", hideHeader)
                putBoolean("extra.no.cache", noCache)
                putBoolean("key_url.request.immersive", urlRequestImmersive)
            }
            fragment.arguments = bundle
            return fragment
        }
    }



    private fun logError(logMsg: String) {
        LogUtil.e(logMsg)
    }

    /**
     * An empty parsed value shows the error state and loads nothing. Otherwise the URL is
     * recorded, the live overlay is added for live product detail pages, and the page is loaded
     * with its token.
     */
    fun loadRequestUrl(url: String) {
        LogUtil.d("loadRequestUrl: $url")
        val realUrl = UriHelper.parseValue(url)
        if (realUrl.isNullOrEmpty()) {
            showLoadError()
            return
        }
        recordUrl(realUrl)
        if (UriHelper.isVolcengineLiveProductDetail(realUrl)) {
            showLiveOnTime()
        }
        loadUrlWithToken(realUrl)
    }

    fun recordUrl(url: String) {
        urlLoader.onUrlVisited(url)
    }

    /**
     * URLs without a known domain load plainly with no extra headers. For known domains a
     * logged-in user with a non-empty token gets an x-token cookie first, and the load happens in
     * the cookie callback so the cookie is already set.
     */
    private fun loadUrlWithToken(url: String?){
        url?:return
        val domain = ApiClient.getDomain(url)
        if (domain.isNullOrEmpty()) {
            webView?.loadUrl(url)
        } else {
            val token = TokenManager.getInstance().getStoredToken(mActivity)
            if (LoginHelper.isLoggedIn(mActivity) && token.isNotEmpty()) {
                LogUtil.d("syncToken for domain : $domain")
                CookieHelper.setCookie(domain, "x-token", token) { value ->
                    LogUtil.d("load $url syncToken onReceiveValue : $value")
                    webView?.loadUrl(url,headers)
                }
            } else {
                webView?.loadUrl(url,headers)
            }
        }
    }

    /**
     * Cookie manager failures are ignored, leaving cookie settings at their defaults.
     */
    private fun syncCookies() {
        try {
            val cookieManager = CookieHelper.getCookieManager()
            if (cookieManager != null) {
                cookieManager.setAcceptCookie(true)
                cookieManager.setAcceptThirdPartyCookies(webView, true)
            }
        } catch (e: Exception) {
        }
    }

    private fun initJsBridge() {
        jsInterface = WebJsBridge()
        jsInterface?.init(this,webView)
        // Non-null because it was assigned two lines above.
        webView?.setJavascriptInterface(jsInterface!!)
    }

    /**
     * Downloads are handed to an external ACTION_VIEW activity instead of being fetched here. A
     * long press returns the image menu's result as the click-consumed flag.
     */
    private fun initWebView() {
        webHelper = WebViewLifecycle(webView)
        webView?.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView?.isScrollbarFadingEnabled = true
        //下载
        webView?.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            val webAddress = Uri.parse(url)
            val myIntent = Intent(Intent.ACTION_VIEW, webAddress)
            ActivityUtils.startActivitySafely(mActivity, myIntent)
        })

        webView?.setOnLongClickListener {
            val result = binding.webView.hitTestResult
            longPressHandler.showImageMenu(mActivity, result)
        }

        webView?.requestFocus()
        binding.refreshIcon.setOnClickListener { reloadPage() }
        // The refresh icon is hidden in debug builds and shown otherwise.
        binding.refreshIcon.visibility = if (BuildFlags.isDebug()) View.GONE else View.VISIBLE
        initHeader()
    }

    private fun initWebSettings() {
        val settings = WebSettingsConfigurator(noCache)
        settings.applyTo(webView)
        settings.setUserAgent(buildUserAgent())
        // Remote content debugging follows the debug build flag and applies to all WebViews in the
        // process.
        WebView.setWebContentsDebuggingEnabled(BuildFlags.isDebug())
    }

    /**
     * Built anew on each read, so every load gets a fresh request id and timestamp.
     */
    private val headers: Map<String, String>
        get() = buildHeaders(mActivity)

    /**
     * The network type is asserted non-null; x-ts uses server time, not device time.
     */
    private fun buildHeaders(context: Context): Map<String, String> {
        val headers = HashMap<String, String>()
        val deviceId = DeviceIdManager.resolveDeviceId()
        val currServerTime = DateTimeUtils.getInstance().currServerTime
        val app = AndroidUtils.getInstance()
        val netType = NetworkUtils.getNetType(context)
        val language = LocaleHelper.currentLocale()
        headers["Content-Type"] = "application/json; charset=UTF-8"
        headers["versionCode"] = app.getVersionCode(context)
        headers["Accept-Encoding"] = "gzip, deflate"
        headers["Connection"] = "keep-alive"
        headers["Accept"] = "*/*"
        headers["x-client-version"] = app.getVersionName(context)
        headers["x-os-name"] = "Android"
        headers["x-os-version"] = DeviceUtil.getInstance().osVersion
        headers["x-carrier"] = NetworkUtils.getCarrierCode(context)
        headers["x-network-type"] = netType!!
        headers["x-request-id"] = UuidUtils.getRandomUUid()
        headers["x-api-version"] = ""
        headers["x-ts"] = currServerTime.toString()
        headers["x-device-id"] = deviceId
        headers["x-language"] = language.language
        return headers
    }

    /**
     * Yields "GatApp/<versionName> <package>/<versionCode> (Android <os>; <brand>/<model>;
     * <netType>)(language/<lang>)".
     */
    private fun buildUserAgent(): String {
        val language = LocaleHelper.currentLocale()
        return "GatApp/" + AndroidUtils.getInstance().getVersionName(context
        ) + " " + AndroidUtils.getPackageName(context) + "/" + AndroidUtils.getInstance()
            .getVersionCode(context
            ) + " (Android " + DeviceUtil.getInstance().osVersion + "; " + Build.BRAND + "/" + Build.MODEL + "; " + NetworkUtils.getNetType(
            context
        ) + ")(language/" + language.language + ")"
    }

    /**
     * The close button is shown only when there is history to go back through and the entity
     * allows it; allowed is the default when there is no entity.
     */
    private fun updateCloseButton() {
        if (webView?.canGoBack() == true) {
            binding.webHeader.setCloseBtn(
                operatorEntity?.hasCloseBtn ?: true
            )
        } else {
            binding.webHeader.setCloseBtn(false)
        }
    }

    /**
     * Posted to the main thread because it is reached from handler and resume paths.
     */
    private fun updateLiveState(isVolcengineLive: Boolean){
        MainThreadRunner.post {
            if (isVolcengineLive) {
                liveOnTimeView?.visibility = View.VISIBLE
            } else {
                liveOnTimeView?.visibility = View.GONE
            }
        }
    }

    private fun showLoadError(){
        pageHelper.showError()
    }

    fun emptyHook(){
    }

    /**
     * For example, 50 shows the bar at 50, while 95 or more hides it and resets it to 0 for the
     * next load.
     */
    private fun updateProgress(newProgress: Int){
        val mView = binding.loadingBar
        mView.progress = newProgress
        if (newProgress >= 95) {
            mView.visibility = View.GONE
            mView.progress = 0
        } else {
            mView.visibility = View.VISIBLE
        }
    }

    private fun hideProgress(){
        binding.loadingBar.visibility = View.GONE
        binding.loadingBar.progress = 0
    }

    /**
     * Does nothing until webView is set.
     */
    fun callJs(method: String,args:Array<Any>?) {
        webView?.callHandler(method, args)
    }

    /**
     * Stops and hides the WebView, then asks the page's bridge script to render its own error
     * page.
     */
    fun showErrorPage() {
        webView?.stopLoading()
        webView?.visibility = View.GONE
        webView?.injectJsBridge()
        webView?.loadUrl("javascript:GATBridge.call(\"nativeShowErrorPage\")")
    }

    fun canGoBackWeb(): Boolean {
        return binding.webView.canGoBack()
    }

    /**
     * Inflates the live overlay into contentView and keeps it for updateLiveState; tapping it goes
     * back or finishes.
     */
    private fun showLiveOnTime(){
        val parent = mRootView.findViewById<FrameLayout>(R.id.contentView)
        val view = LayoutInflater.from(mActivity).inflate(R.layout.layout_live_on_time, parent, false)
        liveOnTimeView = view
        val image = view.findViewById<ImageView>(R.id.liveOnTimeImage)
        GlideApp.with(mActivity).load(R.drawable.volcengine_live_on).into(image!!)
        view.setOnClickListener {
            goBackOrFinish()
        }
        parent!!.addView(view)
    }

    /**
     * Runs on the main looper and holds the fragment weakly, so messages for a collected fragment
     * are dropped. Code 10 hides progress, 11 sets progress from arg1, 12 shows the error page and
     * 13 sets live state from obj, treating a non-Boolean as false.
     */
    public class WeakHandler(fragment: WebFragment) : Handler(Looper.getMainLooper()) {
        private val weakFragment = WeakReference(fragment);

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                10 -> {
                    weakFragment.get()?.hideProgress()
                }

                11 -> {
                    weakFragment.get()?.let { webFragment ->
                        webFragment.updateProgress(msg.arg1)
                    }
                }

                12 -> {
                    weakFragment.get()?.showErrorPage()
                }

                13 -> {
                    weakFragment.get()?.let {
                        it.updateLiveState(msg.obj as? Boolean ?: false)
                    }
                }
            }
        }
    }
}
