/*
 * Hosts a web page in a fragment and decides, for each URL, whether it is loaded in the WebView,
 * handed to the native router or passed to another app. handleArgsBundle stores the request URL
 * and header flags, initView wires up the WebView, bridge, cookies, headers and both clients, and
 * initData then routes the URL. WebViewUrlClient and FileChooserChromeClient write back into
 * fragment state: they set the load flags, post progress and error messages to UiHandler on the
 * main thread, and hold pending file-chooser and media-permission callbacks until a result
 * arrives. OperatorEntity values are cached per page URL in entityMap so the header can be
 * restored when going back. A shared domain whitelist decides which pages get the custom headers,
 * camera or microphone access, geolocation, and SSL errors passed to the superclass.
 */
package com.fenlarex.common.fragment

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.annotation.RequiresApi
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.obtaren.ObtarenAgent
import com.bytedance.android.monitor.webview.WebViewMonitorHelper
import com.bytedance.android.monitor.webview.WebViewMonitorWebChromeClient
import com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient
import com.fenlarex.R
import com.fenlarex.jalvitro.BitmapCallback
import com.fenlarex.jalvitro.ImageLoader
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.common.helper.IPageHelper
import com.fenlarex.jalvitro.common.helper.PageHelper
import com.fenlarex.jalvitro.gatui.views.IconFontView
import com.fenlarex.jalvitro.gatui.views.bottomsheet.GatBottomSheet
import com.fenlarex.jalvitro.jsbridge.BridgeWebView
import com.fenlarex.jalvitro.route.api.Router
import com.fenlarex.jalvitro.rxpermissioins.RxPermissions
import com.fenlarex.jalvitro.track.ErrorLogEvent
import com.fenlarex.jalvitro.track.TrackEvent
import com.fenlarex.jalvitro.track.Tracker
import com.fenlarex.jalvitro.unirouter.callback.SimpleRouterOpenCallback
import com.fenlarex.jalvitro.unirouter.callback.SimpleOpenUriCallback
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.unirouter.pathconfig.appendQueryParameter
import com.fenlarex.jalvitro.unirouter.pathconfig.removeQueryParameter
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.RouteHelper
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper
import com.fenlarex.jalvitro.utils.ActivityUtils
import com.fenlarex.jalvitro.utils.AndroidUtils
import com.fenlarex.jalvitro.utils.DateTimeUtils
import com.fenlarex.jalvitro.utils.DeviceIdManager
import com.fenlarex.jalvitro.utils.DeviceUtil
import com.fenlarex.jalvitro.utils.FileUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.NetworkUtils
import com.fenlarex.jalvitro.utils.PermissionUtil
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.jalvitro.utils.UuidUtils
import com.fenlarex.common.WebHeaderView
import com.fenlarex.common.activity.NativeBridge
import com.fenlarex.common.web.entity.OperatorEntity
import com.fenlarex.util.BuildTypeUtils
import com.fenlarex.util.LongTouchQRCodeUtils
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.Observer

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection

import org.json.JSONObject

import unnamed.DomainConfigProvider
import unnamed.CookieHelper
import io.reactivex.disposables.Disposable
import unnamed.LocaleHolder
import unnamed.RouteRequest
import unnamed.RouteUriChecker
import unnamed.UrlInterceptor
import unnamed.WebPageListener
import unnamed.WebViewLifecycle
import unnamed.WebViewLifecycleHolder
import unnamed.WebViewSettingsApplier

/**
 * Implements the two WebHeaderView listeners so that header scheme taps and tracking events come
 * back into this fragment through handleScheme and onTrackEvent.
 */
class WebFragment : BaseFragment(), WebHeaderView.OnHandleSchemeListener,
    WebHeaderView.OnTrackEventListener {

    ///////////////加载状态区/////////////////////////
    private var pageLoaded: Boolean = false//页面是否加载完成
    /**
     * Set once a page has been drawn. reloadPage uses it to choose between WebView.reload() and
     * loading requestUrl again from scratch, so a page that never committed is retried with the
     * original URL and headers.
     */
    private var pageCommitted = false

    ///////////////数据区/////////////////////////
    private var hostCallback: WebPageListener? = null
    /**
     * Comes from the fragment arguments. handleArgsBundle removes any hide_bar query parameter
     * before the URL is loaded or reported as a page property.
     */
    private var requestUrl: String? = null
    /**
     * Built in setupWebView around the WebView. getPageHelper returns it in place of the base
     * helper, so showError and showContent act on this page.
     */
    private var pageHelperOverride: IPageHelper? = null

    /**
     * Extra request headers, built once in initView. loadUrlInWebView sends them only when the
     * URL's host falls inside a whitelisted domain.
     */
    private var headers: Map<String, String> = HashMap()

    //////////// js backend //////////////////////

    private val entityMap = ArrayMap<String?, OperatorEntity>()
    /**
     * Created in setupJsBridge. onDestroy tells it to stop listening for location changes before
     * the reference is dropped.
     */
    private var jsBridge: NativeBridge? = null
    /**
     * Receives the messages posted by the WebView callbacks and applies them to the progress bar
     * and error page on the thread that created it.
     */
    private var uiHandler: UiHandler? = null
    /**
     * Taken from the hide_bar query parameter. It decides header visibility only when the current
     * OperatorEntity leaves hideBar null.
     */
    private var hideBar = false
    /**
     * The entity currently shown in the header. updateCloseButton reads hasCloseBtn from it and
     * falls back to true when it is null.
     */
    private var operatorEntity: OperatorEntity? = null
    /**
     * Receives this fragment's pause, resume and destroy events in onPause, onResume and
     * onDestroy.
     */
    private var lifecycleHelper: WebViewLifecycle? = null
    /**
     * Set from EXTRA_HIDE_HEADER. When true, updateHeaderUi returns early, so no entity can bring
     * the header back.
     */
    private var hideHeader = false

    ///////////////权限区////////////////////////
    private lateinit var permissions: RxPermissions
    /**
     * Single-Uri chooser callback. onActivityResult and resetFileCallbacks answer it and then null
     * it.
     */
    private var fileCallback: ValueCallback<Uri>? = null
    /**
     * Set by onShowFileChooser. Every result, cancel and denial path calls onReceiveValue and then
     * nulls it, because the WebView waits for exactly one answer per chooser request.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Absolute path of the file the camera app is asked to write to. onActivityResult reads it
     * when the camera returns no data Uri.
     */
    private var cameraFilePath: String? = null
    /**
     * The video view WebView asked to show full screen. A non-null value means fullscreen is
     * active, which goBack and showCustomView both check.
     */
    private var customView: View? = null //全屏播放视频的View
    /**
     * Black wrapper added to the activity's decor view while a custom view is showing.
     */
    private var fullscreenLayout: FrameLayout? = null
    /**
     * Answered in exitFullscreen so the WebView knows the fullscreen view was closed.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * The pending camera or microphone request from the page. grantMediaResources or
     * onRequestPermissionsResult settles it once the runtime permission result is known.
     */
    private var permissionRequest: PermissionRequest? = null

    /**
     * Same WebView instance, handed to ObtarenAgent in onViewCreated and reset there again in
     * onDestroy.
     */
    private var hybridWebView: WebView? = null

    /**
     * Optional hook that shouldOverrideUrlLoading consults before letting the WebView load an
     * http(s) link.
     */
    private var interceptor: UrlInterceptor? = null

    /**
     * Match-parent params shared by the fullscreen wrapper and the custom view inside it.
     */
    private val fullscreenLayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )

    /**
     * One instance is kept because its permissionDenied flag has to survive across the chooser
     * sheet's click and dismiss callbacks.
     */
    private val chromeClient = FileChooserChromeClient()

    /**
     * Looked up on every access, so it is null before the view is created and after it is
     * destroyed; the !! uses below rely on running while the view exists.
     */
    private val webView: BridgeWebView?
        get() = view?.findViewById(R.id.webView)

    private val webViewHeader: WebHeaderView?
        get() = view?.findViewById(R.id.webViewHeader)

    private val pbWebLoading: ProgressBar?
        get() = view?.findViewById(R.id.pbWebLoading)

    private val refreshPage: IconFontView?
        get() = view?.findViewById(R.id.refreshPage)

    /**
     * Layout resource for this fragment. The getters above return null if it lacks their ids.
     */
    override fun getLayoutResourceId(): Int {
        return 2131558649
    }

    /**
     * Blank URLs are ignored. The page monitor is told about every load. Whitelisted hosts get the
     * custom headers; with "example.com" in the list, "m.example.com" matches and the headers are
     * sent, while "badexample.com" does not match and loads without them.
     */
    private fun loadUrlInWebView(url: String?) {
        logDebug("loadUrl:$url")
        if (url.isNullOrEmpty()) {
            return
        }
        val matchDomain = matchDomainOfUrl(url)
        WebViewMonitorHelper.getInstance().onLoadUrl(webView, url)
        if (TextUtils.isEmpty(matchDomain)) {
            webView?.loadUrl(url)
        } else {
            webView!!.loadUrl(url, headers)
        }
    }

    /**
     * 通知js-页面已可见
     */
    private fun notifyPageAppear() {
        // Nothing is sent until the first onPageFinished, so the onResume that comes before the
        // first load has finished does not call into a page whose bridge is not ready.
        if (!pageLoaded) {
            return
        }
        callJs("onNativeNotifyPageAppear", arrayOf(JSONObject()))
    }

    /**
     * A single pick arrives in dataString and is preferred. A multi-pick arrives as clipData and
     * is turned into one Uri per item. Anything else gives null, which the WebView treats as a
     * cancel. The callback is cleared afterwards so the next chooser request can store a new one.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun handleFileChooserResult(data: Intent?) {
        val results = data?.let {
            when {
                data.dataString.isNullOrEmpty().not() -> arrayOf(Uri.parse(data.dataString))
                data.clipData != null -> {
                    val count = data.clipData!!.itemCount
                    Array(count) { i -> data.clipData!!.getItemAt(i).uri }
                }
                else -> null
            }
        }
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    /**
     * Records the entity as current and redraws the header from it. A null entity resets the
     * header to the hide_bar default.
     */
    private fun applyOperatorEntity(entity: OperatorEntity?) {
        logDebug("onlySetOperatorEntity:${webView?.url}")
        operatorEntity = entity
        updateHeaderUi(entity)
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the public DCIM folder, creating the folder
     * first if needed, then broadcasts a media scan so gallery apps see the file. Exceptions from
     * the stream propagate to saveExtraImage, which catches them.
     */
    private fun saveBitmapToDcim(bitmap: Bitmap, fileName: String): Boolean {
        val filePath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        if (filePath.exists().not()) {
            filePath.mkdirs()
        }
        val file = File(filePath, fileName)
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            context?.sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
            )
        } finally {
            outputStream?.close()
        }
        return true
    }

    /**
     * The file name carries the current time in milliseconds, so repeated saves do not overwrite
     * each other.
     */
    private fun showSaveToast(context: Context, bitmap: Bitmap) {
        if (saveBitmapToDcim(bitmap, "save_photo_${System.currentTimeMillis()}.jpg")) {
            ToastUtil.show(context, 2131887604)
        } else {
            ToastUtil.show(context, 2131887602)
        }
    }

    /**
     * The extra comes from the WebView hit test. A valid URL is downloaded through ImageLoader; a
     * data URI is decoded in place; anything else, and any exception, shows the failure toast.
     */
    private fun saveExtraImage(extra: String?) {
        try {
            LogUtil.d("extra:$extra")
            val context = context ?: return
            if (URLUtil.isValidUrl(extra)) {
                ImageLoader.loadBitmap(context, extra, object : BitmapCallback {
                    override fun onSuccess(bitmap: Bitmap) {
                        showSaveToast(context, bitmap)
                    }

                    override fun onError() {
                        ToastUtil.show(context, 2131887602)
                    }
                })
            } else if (extra?.contains(",") == true) {
                // For "data:image/png;base64,AAAA", split(",")[1] is "AAAA", the Base64 payload
                // after the first comma.
                val imageData = Base64.decode(extra.split(",")[1], Base64.NO_WRAP)
                val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
                showSaveToast(context, bitmap)
            } else {
                ToastUtil.show(context, 2131887602)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.show(context, 2131887602)
        }
    }

    /**
     * The entity's own hideBar wins when it is non-null; otherwise the URL's hide_bar value
     * decides. For example, an entity with hideBar=false shows the header even if the URL carried
     * hide_bar=true.
     */
    private fun updateHeaderUi(entity: OperatorEntity?) {
        if (hideHeader) {
            return
        }
        val bHideBar = entity?.hideBar?.let {
            entity.hideBar == true
        } ?: hideBar

        logDebug("setHeaderUIByOperatorEntity: ${entityMap.size}")
        if (bHideBar) {
            hideHeader()
        } else {
            showHeader()
            webViewHeader?.apply {
                // Passing canGoBack lets the header reflect whether the WebView has history to go
                // back to.
                setOperatorEntity(entity, webView?.canGoBack() ?: false)
            }
        }
    }

    /**
     * Keeps only the permissions not yet granted; with no context, every permission counts as
     * missing. If none remain, the WebView request is granted right away on the UI thread.
     * Otherwise a runtime request with code 1001 is issued on API 23 and above, and
     * onRequestPermissionsResult handles the answer.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun requestPermissionsFor(permissions: ArrayList<String>) {
        val requestList = ArrayList<String>()
        permissions.forEach {
            val applicationContext = context?.applicationContext
            if (applicationContext == null || ContextCompat.checkSelfPermission(
                    applicationContext, it
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestList.add(it)
            }
        }
        if (requestList.isEmpty()) {
            // If the fragment has no activity, nothing is granted here.
            activity?.runOnUiThread {
                grantMediaResources()
            } ?: return
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(requestList.toTypedArray(), 1001)
            }
        }
    }

    /**
     * Of the resources the page asked for, only audio and video capture are granted; any other
     * requested resource is left out of the grant.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun grantMediaResources() {
        permissionRequest?.let { request ->
            request.grant(request.resources.filter {
                it == PermissionRequest.RESOURCE_AUDIO_CAPTURE || it == PermissionRequest.RESOURCE_VIDEO_CAPTURE
            }.toTypedArray())
        }
    }

    /**
     * The chrome client must be the stored instance, since its fields track the chooser sheet
     * state.
     */
    private fun setupChromeClient() {
        webView!!.setWebChromeClient(chromeClient)
    }

    /**
     * Navigation, error and page-state callbacks all come through this client.
     */
    private fun setupWebViewClient() {
        webView?.setWebViewClient(WebViewUrlClient())
    }

    /**
     * The close button is shown only when the WebView has history. It then defaults to visible
     * unless the current entity sets hasCloseBtn to false.
     */
    private fun updateCloseButton() {
        val headerView = webViewHeader
        if (webView?.canGoBack() == true) {
            headerView?.setCloseBtn(operatorEntity?.hasCloseBtn ?: true)
        } else {
            headerView?.setCloseBtn(false)
        }
    }

    private fun finishActivity() {
        mActivity?.finish()
    }

    /**
     * If a custom view is already showing, the new one is refused at once through its callback.
     * Otherwise the view is wrapped in a FullscreenHolder on top of the decor view and the
     * activity is switched to landscape; exitFullscreen undoes each step.
     */
    private fun showCustomView(view: View, listener: WebChromeClient.CustomViewCallback) {
        if (customView != null) {
            listener.onCustomViewHidden()
            return
        }
        try {
            // The decor view is cast to FrameLayout so the wrapper can be layered over the whole
            // window.
            val decorView = mActivity.window.decorView as FrameLayout
            fullscreenLayout = FullscreenHolder(mActivity)
            fullscreenLayout!!.addView(view, fullscreenLayoutParams)
            decorView.addView(fullscreenLayout, fullscreenLayoutParams)
            customView = view
            customViewCallback = listener
            fullscreenLayout?.bringToFront()
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } catch (e: Exception) {
        }
    }

    /**
     * Debug messages are written at error level.
     */
    private fun logDebug(msg: String?) {
        LogUtil.e(msg)
    }

    private fun showPageError() {
        pageHelper.showError()
    }

    private fun finishHost() {
        mActivity.finish()
    }

    /**
     * Checks the whitelist in order and returns the first domain the host belongs to, or null for
     * a blank host or no match.
     */
    private fun matchWhitelistDomain(url: String?): String? {
        if (url.isNullOrEmpty()) {
            return null
        }
        for (domain in whitelistDomains) {
            if (isHostInDomain(url, domain)) {
                return domain
            }
        }
        return null
    }

    /**
     * Takes a host, not a full URL. An empty domain matches nothing. A domain with a leading dot
     * matches by suffix alone. Otherwise the host must equal the domain or end with "." plus the
     * domain, so for "example.com" both "example.com" and "a.example.com" match, but
     * "myexample.com" does not.
     */
    private fun isHostInDomain(host: String, domain: String): Boolean {
        if (domain.isEmpty()) {
            return false
        }
        if (domain.startsWith(".")) {
            return host.endsWith(domain)
        }
        return host == domain || host.endsWith(".$domain")
    }

    private fun showHeader() {
        webViewHeader?.visibility = View.VISIBLE
    }

    /**
     * Returns the whitelisted domain the URL's host belongs to, or null, which callers treat as
     * not trusted for headers and permissions.
     */
    private fun matchDomainOfUrl(url: String?): String? {
        return matchWhitelistDomain(extractHost(url))
    }

    /**
     * Called once in initView, so x-request-id and x-ts keep the values from that moment for every
     * load this fragment makes with headers.
     */
    private fun buildRequestHeaders(context: Context?): Map<String, String> {
        val headers = HashMap<String, String>()
        val deviceId = DeviceIdManager.getInstance().getDeviceId(mActivity)
        val requestTime = DateTimeUtils.getInstance().currServerTime.toString()
        val androidUtils = AndroidUtils.getInstance()
        val networkType = NetworkUtils.getNetType(context)
        val locale = LocaleHolder.currentLocale()
        headers["Content-Type"] = "application/json; charset=UTF-8"
        headers["versionCode"] = androidUtils.getVersionCode(context)
        headers["Accept-Encoding"] = "gzip, deflate"
        headers["Connection"] = "keep-alive"
        headers["Accept"] = "*/*"
        headers["x-client-version"] = androidUtils.getVersionName(context)
        headers["x-os-name"] = "Android"
        headers["x-os-version"] = DeviceUtil.getInstance().osVersion
        headers["x-carrier"] = NetworkUtils.getCarrierCode(context)
        headers["x-network-type"] = networkType
        headers["x-request-id"] = UuidUtils.getRandomUUid()
        headers["x-api-version"] = ""
        headers["x-ts"] = requestTime
        headers["x-device-id"] = deviceId
        headers["x-language"] = locale.language
        return headers
    }

    /**
     * Wraps WebView failures into an ErrorLogEvent whose label includes the callback name, and
     * sends it through the page's track helper.
     */
    private fun reportErrorEvent(
        methodName: String,
        pageUrl: String?,
        pageTitle: String?,
        errorType: String,
        errorDescription: String?
    ) {
        val event = ErrorLogEvent
            .create(pageUrl, pageTitle, "WebView错误-Android-$methodName", errorType, errorDescription)
        trackHelper.onTrackEvent(event)
    }


    /**
     * Parse failures and URLs without a host give an empty string, which isHostInDomain matches
     * against no non-empty domain.
     */
    private fun extractHost(url: String?): String {
        return try {
            Uri.parse(url).host.orEmpty()
        } catch (ignored: Exception) {
            ""
        }
    }

    /**
     * Progress of 95 or more counts as done: the bar is hidden and reset. For example, 80 shows
     * the bar at 80, while 96 hides it and sets it back to 0.
     */
    private fun setProgress(progress: Int) {
        pbWebLoading?.progress = progress
        if (progress >= 95) {
            pbWebLoading?.visibility = View.GONE
            pbWebLoading?.progress = 0
        } else {
            pbWebLoading?.visibility = View.VISIBLE
        }
    }

    /**
     * Produces a string like "GatApp/<versionName> <package>/<versionCode> (Android <os>;
     * <brand>/<model>; <network>)(language/<lang>)". setupDebugging passes it to the settings
     * applier.
     */
    private fun buildUserAgent(): String {
        val userAgentBuilder = StringBuilder()
        val locale = LocaleHolder.currentLocale()
        userAgentBuilder.append("GatApp").append("/").append(
            AndroidUtils.getInstance().getVersionName(
                context
            )
        )
        userAgentBuilder.append(" ").append(AndroidUtils.getPackageName(context))
        userAgentBuilder.append("/")
            .append(AndroidUtils.getInstance().getVersionCode(context))
        userAgentBuilder.append(" (").append("Android")
            .append(" ")
            .append(DeviceUtil.getInstance().osVersion)
        userAgentBuilder.append("; ").append(Build.BRAND)
            .append("/")
            .append(Build.MODEL)
        userAgentBuilder.append("; ")
            .append(NetworkUtils.getNetType(context))
            .append(")")
        userAgentBuilder.append("(language/").append(locale.language)
            .append(")")
        return userAgentBuilder.toString()
    }

    /**
     * Holds the fragment weakly, so messages still queued after the fragment is gone are dropped
     * instead of keeping it alive. Built in initView with the no-argument Handler constructor, so
     * it runs on the looper of the thread that created it.
     */
    private class UiHandler constructor(fragment: WebFragment) : Handler() {
        private val fragmentRef: WeakReference<WebFragment> = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_PAGE_FINISHED_UI -> if (fragmentRef.get() != null) {
                    val fragment: WebFragment = fragmentRef.get() ?: return
                    fragment.hideProgressBar()
                }
                MSG_PAGE_SHOW_ERROR ->
                    if (fragmentRef.get() != null) {
                        val fragment: WebFragment = fragmentRef.get() ?: return
                        fragment.showErrorPage()
                    }
                MSG_PAGE_PROGRESS_UI ->
                    if (fragmentRef.get() != null) {
                        val fragment: WebFragment = fragmentRef.get() ?: return
                        // For progress messages, arg1 carries the percentage set in
                        // onProgressChanged.
                        fragment.setProgress(msg.arg1)
                    }
            }
        }
    }

    /**
     * Hides the keyboard before finishing, so it does not stay open over the previous screen.
     */
    private fun hideKeyboardAndFinish() {
        SoftKeyboardUtil.hideSoftInput(mActivity)
        mActivity?.finish()
    }

    /**
     * A null path makes the File constructor throw; that is caught and reported as false.
     */
    private fun fileExists(path: String?): Boolean {
        return try {
            File(path).exists()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Does nothing when no custom view is showing. Otherwise it removes the wrapper, clears the
     * state that showCustomView set, tells the WebView the view was hidden, and lets the activity
     * pick its orientation again.
     */
    private fun exitFullscreen() {
        if (customView == null) {
            return
        }
        try {
            val decorView = mActivity.window.decorView as FrameLayout
            decorView.removeView(fullscreenLayout)
            fullscreenLayout = null
            customView = null
            customViewCallback!!.onCustomViewHidden()
            webView!!.visibility = View.VISIBLE
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
        }
    }

    private fun hideProgressBar() {
        pbWebLoading?.visibility = View.GONE
        pbWebLoading?.progress = 0
    }

    private fun hideHeader() {
        webViewHeader?.visibility = View.GONE
    }

    /**
     * Cookies are synced into the WebView store before acceptance is switched on. Third-party
     * cookies are allowed from Lollipop, where that setting exists.
     */
    private fun setupCookies() {
        CookieHelper.syncCookies(mActivity)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        }
    }

    /**
     * The bridge is attached to this fragment and WebView before it is registered as the
     * JavaScript interface, so calls from the page find both in place.
     */
    private fun setupJsBridge() {
        jsBridge = NativeBridge()
        jsBridge?.attach(this, webView)
        webView!!.setJavascriptInterface(jsBridge)
    }

    /**
     * Must run first in initView: it creates the lifecycle helper and page helper and sets up the
     * listeners and header that the later steps rely on.
     */
    private fun setupWebView() {
        // 初始化WebView相关
        lifecycleHelper = WebViewLifecycleHolder(webView)
        webView!!.run {
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            isScrollbarFadingEnabled = true
        }

        pageHelperOverride = PageHelper(webView)
        pageHelperOverride?.setOnRetryListener { onRetryClick() }

        // Downloads are not saved in the app; the URL is handed to another app with a VIEW intent,
        // and only the URL is used.
        webView!!.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            val uri = Uri.parse(url)
            ActivityUtils.startActivitySafely(
                mActivity,
                Intent(Intent.ACTION_VIEW, uri)
            )
        }

        // Long presses are passed to onLongClickImage, whose return value decides whether the
        // WebView's own long-press handling still runs.
        webView!!.setOnLongClickListener {
            onLongClickImage("TAG_SAVE_PICTURE", "RECOGNITION_IMG_QR", it)
        }

        webView!!.requestFocus()

        // The refresh control starts hidden and reloads through reloadPage when tapped.
        refreshPage!!.setOnClickListener { onRefreshClick() }
        refreshPage!!.visibility = View.GONE
        setupHeader()
    }

    /**
     * Acts only when the press hit an image; otherwise it returns false so the default long press
     * continues. It shows a sheet with a save item and, when QR recognition of this fragment
     * returns non-blank text, a recognise item. The two tag strings tell the items apart in the
     * click listener.
     */
    private fun onLongClickImage(
        tagSavePicture: String,
        recognitionImgQR: String,
        view: View
    ): Boolean {
        val hitTestResult = webView!!.hitTestResult
        return if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE
            || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        ) {
            val ext = LongTouchQRCodeUtils.recognitionFragmentContent(this)
            LongTouchQRCodeUtils.vibrate(mActivity)
            val gatBottomSheet: GatBottomSheet.BottomListSheetBuilder =
                GatBottomSheet.BottomListSheetBuilder(mActivity)
            gatBottomSheet.setCancelTextRes(2131886816)
            gatBottomSheet.addTaggedItem(mActivity.getString(2131887358), tagSavePicture)
            // The trim drops spaces and control characters, so recognition text made only of
            // whitespace does not add the QR item.
            if (ext.trim { it <= ' ' }.isNotEmpty()) {
                gatBottomSheet.addTaggedItem(
                    mActivity.getString(2131887338),
                    recognitionImgQR
                )
            }
            gatBottomSheet.setOnSheetItemClickListener { dialog, view, index, name ->
                if (name == tagSavePicture) {
                    // Saving needs storage permissions. When they are granted the image from the
                    // hit test is saved; when they are refused, PermissionUtil is given the same
                    // permissions to handle the refusal.
                    permissions.request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                        .subscribe(object : Observer<Boolean> {
                            override fun onSubscribe(d: Disposable) {}
                            override fun onNext(t: Boolean) {
                                if (t) {
                                    saveExtraImage(hitTestResult.extra)
                                } else {
                                    PermissionUtil.ensureAllShouldShowRequestPermissionRationale(
                                        mActivity,
                                        arrayOf(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                        )
                                    )
                                }
                            }

                            override fun onError(e: Throwable) {}
                            override fun onComplete() {}
                        })
                } else if (name == recognitionImgQR) {
                    // The recognised QR content is pushed to ConfigMessenger to be opened.
                    ConfigMessenger.push(mActivity, ext)
                }
                dialog.dismiss()
            }
            gatBottomSheet.build().show()
            true
        } else {
            false
        }
    }

    /**
     * Header visibility follows the hideHeader argument. The final applyOperatorEntity(null) sets
     * the first header state from the hide_bar default.
     */
    private fun setupHeader() {
        webViewHeader!!.apply {
            visibility = if (hideHeader) View.GONE else View.VISIBLE
            setBackBtnClickListener { onHeaderBackClick() }
            setCloseBtnClickListener { onHeaderCloseClick() }
            setOnTrackEventListener(this@WebFragment)
            setOnHandleSchemeListener(this@WebFragment)
        }
        applyOperatorEntity(null)
    }

    /**
     * Applies the shared WebView settings and the custom user agent. Remote debugging of web
     * contents is switched on only for debug or test build types.
     */
    private fun setupDebugging() {
        val settingsApplier = WebViewSettingsApplier()
        settingsApplier.applyTo(webView)
        settingsApplier.setUserAgent(buildUserAgent())

        WebView.setWebContentsDebuggingEnabled(BuildTypeUtils.isDebugOrTestBuildType())
    }

    /**
     * True when the host belongs to a whitelisted domain ending in ".com"; for example, with
     * "example.com" listed, "a.example.com" qualifies, while a host under "example.org" does not.
     * onReceivedSslError relies on this.
     */
    private fun isComUrl(url: String?): Boolean {
        val domain = matchWhitelistDomain(extractHost(url))
        return domain.isNullOrEmpty().not() && domain?.endsWith(".com") ?: false
    }

    /**
     * 加载传入的请求url。
     */
    fun loadRequestUrl(url: String?) {
        // Checks in a fixed order: empty value shows the error page; a native URI opens through
        // the Router; a router URI opens through openUri; a network URL goes to the native route
        // or the WebView; any other scheme goes to startSchemaUrl, with the error page if nothing
        // handles it.
        logDebug("loadRequestUrl:$url")
        val rawValue = UriHelper.parseValue(url)
        if (rawValue.isNullOrEmpty()) {
            showPageError()
            return
        }
        if (UriHelper.isGatNativeUri(rawValue)) {
            Router.getInstance().build(rawValue).open(context, object : SimpleRouterOpenCallback() {
                override fun onLost(request: RouteRequest?) {
                    onFallbackUrl(rawValue)
                }

                override fun onOpenFailure(request: RouteRequest?, e: Exception?) {
                    onFallbackUrl(rawValue)
                }
            })
            // The host is finished right after the open call returns; the Router callbacks can
            // still run after that.
            finishHost()
            return
        }
        if (RouteUriChecker.isRouterUri(rawValue)) {
            Router.getInstance().openUri(mActivity, rawValue)
            finishHost()
            return
        }
        if (URLUtil.isNetworkUrl(rawValue)) {
            //如果是gat_xxx的路径，还是跳原生路由
            if (RouteUriChecker.isNativeRouteUrl(rawValue) && !UriHelper.isWapPage(rawValue)) {
                Router.getInstance().build(rawValue).open(context, object : SimpleRouterOpenCallback() {
                    override fun onLost(request: RouteRequest?) {
                        loadUrlInWebView(rawValue)
                    }

                    override fun onOpenFailure(request: RouteRequest?, e: Exception?) {
                        loadUrlInWebView(rawValue)
                    }
                })
            } else {
                loadUrlInWebView(rawValue)
            }
        } else {
            //如果其它形式的路径，还是跳原生路由
            if (ActivityUtils.startSchemaUrl(mActivity, url)) {
                // The host closes only when another activity accepted the scheme.
                finishHost()
            } else {
                showPageError()
            }
        }
    }

    /**
     * 处理scheme：网页链接直接加载，否则回调js或交给路由
     */
    override fun handleScheme(path: String?, params: String?, callback: String?) {
        if (URLUtil.isHttpUrl(path) || URLUtil.isHttpsUrl(path)) {
            webView?.loadUrl(path!!)
            return
        }
        // Without a path the callback is called in JavaScript, with params as its single argument
        // or with no argument array when params is null.
        if (TextUtils.isEmpty(path)) {
            callback?.apply {
                callJs(this, params?.let { arrayOf<Any>(it) })
            }
            return
        }
        val uri = Uri.parse(path)
        // For any other path, params and callback are added as query parameters and the resulting
        // URI goes to ConfigMessenger; a null value is sent as an empty string.
        val resultUri = uri.appendQueryParameter("params", params ?: "")
            .appendQueryParameter("callback", callback ?: "")
        println(resultUri.toString())
        ConfigMessenger.handleUri(mActivity, resultUri.toString())
    }

    /**
     * Shows content again before reloading, so a page that failed loads behind a visible content
     * state instead of the error view.
     */
    fun reloadPage() {
        pageHelper.showContent()
        webView?.apply {
            if (pageCommitted) {
                reload()
            } else {
                requestUrl?.apply {
                    loadUrlInWebView(this)
                }
            }
        }
    }

    fun setTitle2(title: String?) {
        webViewHeader?.setTitle(title)
    }

    /**
     * Caches the entity under the URL the WebView shows when this is called; onReceivedTitle and
     * goBack look it up by URL later.
     */
    fun setOperatorEntity2(entity: OperatorEntity) {
        applyOperatorEntity(entity)
        entityMap[webView?.url] = entity
        logDebug("setOperatorEntity: ${entityMap.size}")
    }

    /**
     * Replaces any previous interceptor; only one is held.
     */
    fun setInterceptor(interceptor: UrlInterceptor) {
        this.interceptor = interceptor
    }

    /**
     * 向js发消息
     */
    fun callJs(method: String, params: Array<Any>?) {
        // If the view is gone, the call is dropped.
        webView?.callHandler(method, params)
    }

    fun canGoBack(): Boolean {
        return webView?.canGoBack() ?: false
    }

    /**
     * An open fullscreen video is closed first and nothing else happens. Otherwise the WebView
     * goes back in history, or the activity finishes when there is none. The entity for the URL
     * reported at that moment is then removed, and the header takes the entity at the map's last
     * index, or none.
     */
    fun goBack() {
        if (!isAdded) return
        customView?.run {
            exitFullscreen()
            return
        }
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            hideKeyboardAndFinish()
        }
        logDebug("goBack webView.getUrl:${webView?.url}")
        entityMap.remove(webView?.url)
        applyOperatorEntity(if (entityMap.size > 0) entityMap.valueAt(entityMap.size - 1) else null)
    }

    /**
     * Falls back to the base helper until setupWebView has created the WebView-bound one.
     */
    override fun getPageHelper(): IPageHelper {
        return pageHelperOverride ?: super.getPageHelper()
    }

    override fun getTrackPageTitle(): String {
        return webViewHeader?.title.toString()
    }

    /**
     * Empty string when there is no WebView or no URL yet.
     */
    fun getUrl(): String {
        return webView?.url ?: ""
    }

    override fun handleArgsBundle(bundle: Bundle?) {
        super.handleArgsBundle(bundle)
        requestUrl = bundle?.getString(EXTRA_REQUEST_URL)
        hideHeader = bundle?.getBoolean(EXTRA_HIDE_HEADER, false) ?: false
        requestUrl?.apply {
            Uri.parse(this).apply {
                val hideTitleString = getQueryParameter("hide_bar")
                hideTitleString?.run {
                    requestUrl = removeQueryParameter("hide_bar").toString()
                }
                hideBar = hideTitleString != null && java.lang.Boolean.parseBoolean(
                    hideTitleString
                )
            }
        }
    }

    /**
     * Runs after initView, so the WebView, headers and clients are ready when the first URL is
     * routed.
     */
    override fun initData() {
        requestUrl?.run {
            loadRequestUrl(requestUrl)
        }
    }

    /**
     * The order matters: the handler exists before any client can post to it, setupWebView creates
     * what the later steps use, and the headers and both clients are in place before initData
     * loads a URL.
     */
    override fun initView() {
        uiHandler = UiHandler(this)
        // The list is stored in the companion, so every WebFragment shares the list from the
        // latest initView; without a context the built-in defaults are kept.
        whitelistDomains = context?.let { DomainConfigProvider.getDomains(it, true) }
            ?: arrayOf("fenlarex.com", "igeidao.com")
        setupWebView()
        setupDebugging()
        setupJsBridge()
        setupCookies()
        headers = buildRequestHeaders(context)
        setupChromeClient()
        setupWebViewClient()
        permissions = RxPermissions(mActivity)
    }

    /**
     * Each event from this page gets a $url property holding the current WebView URL before it is
     * tracked; any failure is printed and the event is not sent.
     */
    override fun <T> onTrackEvent(event: TrackEvent<T>) {
        try {
            //页面的event必须包含$url属性。
            event.getProperties()?.apply {
                this["\$url"] = webView!!.url ?: ""
            }
            Tracker.track(
                mActivity,
                event
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Results arriving while no chooser callback is pending are ignored. A non-OK result answers
     * both callbacks with null, so the WebView can open a chooser again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (fileCallback == null && filePathCallback == null) {
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            fileCallback?.onReceiveValue(null)
            fileCallback = null
            return
        }
        when (requestCode) {
            FILE_SELECT_CODE -> {
                if (filePathCallback != null) {
                    handleFileChooserResult(data)
                } else if (fileCallback != null) {
                    fileCallback?.onReceiveValue(data?.data)
                    fileCallback = null
                }
            }
            CAMERA_CAPTURE_CODE -> {
                // With EXTRA_OUTPUT set, camera apps may return no data Uri, so the file written
                // at cameraFilePath is used if it exists.
                var imageUri = data?.data
                if (imageUri == null && fileExists(cameraFilePath)) {
                    imageUri = Uri.fromFile(File(cameraFilePath))
                }
                if (filePathCallback != null) {
                    if (imageUri != null) {
                        filePathCallback?.onReceiveValue(arrayOf(imageUri))
                    } else {
                        filePathCallback?.onReceiveValue(null)
                    }
                    filePathCallback = null
                } else if (fileCallback != null) {
                    fileCallback?.onReceiveValue(data?.data)
                    fileCallback = null
                }
            }
        }
    }

    /**
     * A host activity that implements WebPageListener is told when pages start and finish loading.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WebPageListener) {
            hostCallback = context
        }
    }

    /**
     * The bridge's location listening is stopped and the lifecycle helper destroyed before the
     * base class runs; the agent is reset with the held WebView afterwards.
     */
    override fun onDestroy() {
        jsBridge?.nativeFinishListenLocationChange(null, null)
        jsBridge = null

        lifecycleHelper?.onDestroy()
        entityMap.clear()
        super.onDestroy()
        ObtarenAgent.resetObtarenAgentHybrid(hybridWebView)
        hybridWebView = null
    }

    override fun onPause() {
        lifecycleHelper?.onPause()
        super.onPause()
    }

    /**
     * For request 1001 a single denied permission denies the whole page request; only when all are
     * granted are the capture resources handed over.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1001) {
            grantResults
                .firstOrNull { it != PackageManager.PERMISSION_GRANTED }
                ?.run {
                    LogUtil.e("Camera permission not granted.")
                    permissionRequest?.deny()
                    return
                }
            grantMediaResources()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The page is told it is visible after the WebView has been resumed, and only once a page has
     * finished loading.
     */
    override fun onResume() {
        lifecycleHelper?.onResume()
        super.onResume()
        notifyPageAppear()
    }

    override fun onResumeTrack() {
        super.onResumeTrack()
    }

    /**
     * The view now exists, so the webView getter returns it and the same instance is kept for the
     * agent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hybridWebView = webView
        ObtarenAgent.setObtarenAgentHybrid(hybridWebView)
    }

    /**
     * Adds $url from the request URL and $title from the header for tracking, leaving out an empty
     * title.
     */
    override fun registerPageProperties(): MutableMap<String, Any> {
        val map = super.registerPageProperties()
        requestUrl?.run {
            map["\$url"] = requestUrl.toString()
        }
        val title = webViewHeader?.title.toString()
        if (title.isNotEmpty())
            map["\$title"] = title
        return map
    }

    /**
     * Stops and hides the WebView, then uses the injected bridge so the page's own script shows
     * the error view.
     */
    fun showErrorPage() {
        webView?.stopLoading()
        webView?.visibility = View.GONE
        webView?.injectJsBridge()
        webView?.loadUrl("javascript:GATBridge.call(\"nativeShowErrorPage\")")
    }

    /**
     * Chrome client that owns the file-chooser flow, fullscreen video, page permission requests,
     * progress and titles, built on the monitor base class.
     */
    private inner class FileChooserChromeClient : WebViewMonitorWebChromeClient() {

        /**
         * True means the sheet was closed without choosing. A tap sets it to false before
         * dismissing, so the dismiss listener does not cancel the pending callback. The listener
         * then sets it back to true for the next sheet.
         */
        private var permissionDenied = true

        override fun onHideCustomView() {
            exitFullscreen()
        }

        /**
         * Audio capture maps to RECORD_AUDIO and video capture to CAMERA. The request is denied
         * when nothing maps or when the requesting origin is not whitelisted; otherwise it is kept
         * in permissionRequest until the runtime permissions are settled.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onPermissionRequest(request: PermissionRequest?) {
            permissionRequest = request
            val permissionsToRequest = ArrayList<String>()
            request?.resources?.let { requestedResources ->
                for (r in requestedResources) {
                    if (r == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                        permissionsToRequest.add(Manifest.permission.RECORD_AUDIO)
                    } else if (r == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                        permissionsToRequest.add(Manifest.permission.CAMERA)
                    }
                }
            }
            if (permissionsToRequest.isEmpty() || matchDomainOfUrl(request?.origin?.toString()).isNullOrEmpty()) {
                request?.deny()
                return
            }
            requestPermissionsFor(permissionsToRequest)
        }

        /**
         * Each progress step re-injects the JS bridge and posts the percentage to UiHandler, which
         * updates the bar.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            CrashReport.setJavascriptMonitor(view, true)
            super.onProgressChanged(view, newProgress)
            val message = uiHandler?.obtainMessage(MSG_PAGE_PROGRESS_UI)
            webView?.injectJsBridge()
            message?.apply {
                arg1 = newProgress
                uiHandler?.sendMessage(this)
            }
        }

        /**
         * A title that is a valid URL is not shown, since that is what pages without a title
         * report. The header is then redrawn from the entity cached for the current URL, or the
         * hide_bar default.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            logDebug("onReceivedTitle:$title")
            webView?.injectJsBridge()
            if (URLUtil.isValidUrl(title).not()) {
                setTitle2(title)
            }
            val entity = entityMap[view?.url]
            updateHeaderUi(entity)
        }

        override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
            super.onReceivedTouchIconUrl(view, url, precomposed)
            logDebug("onReceivedTouchIconUrl:$url")
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // Geolocation is allowed only for whitelisted origins, and the false flag means the
            // choice is not remembered.
            callback?.invoke(origin, matchDomainOfUrl(origin).isNullOrEmpty().not(), false)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onJsBeforeUnload(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            logDebug("onJsBeforeUnload:$url")
            return super.onJsBeforeUnload(view, url, message, result)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }

        /**
         * A blank match-parent FrameLayout (-1 is MATCH_PARENT) is used as the video loading view.
         */
        override fun getVideoLoadingProgressView(): View {
            val frameLayout = FrameLayout(mActivity)
            frameLayout.layoutParams = FrameLayout.LayoutParams(-1, -1)
            return frameLayout
        }

        /**
         * Fullscreen video is handed to showCustomView, which refuses a second view while one is
         * showing.
         */
        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            showCustomView(view, callback)
        }

        /**
         * The callback is stored on the fragment, and returning true makes this code answer it
         * through the sheet, onActivityResult or resetFileCallbacks.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            this@WebFragment.filePathCallback = filePathCallback
            showChooserSheet()
            return true
        }

        /**
         * Index 0 starts the camera flow and index 1 the gallery flow. Dismissing without a choice
         * cancels the pending callback through the dismiss listener.
         */
        private fun showChooserSheet() {

            val builder: GatBottomSheet.BottomListSheetBuilder =
                GatBottomSheet.BottomListSheetBuilder(mActivity)
            builder.addItem(getString(2131887143))
            builder.addItem(getString(2131887435))
            builder.setCancelText(getString(2131886816))
            builder.setOnSheetItemClickListener { dialog, view, index, text ->
                when (index) {
                    0 -> requestCameraPermission()
                    1 -> requestGalleryPermission()
                }
                permissionDenied = false
                dialog.dismiss()
            }
            builder.setOnDismissListener {
                if (permissionDenied) resetFileCallbacks()
                permissionDenied = true
            }
            builder.build().show()
        }

        /**
         * The camera also needs storage permissions, since the photo is written to a file. A
         * refusal or error answers the chooser with null.
         */
        private fun requestCameraPermission() {
            permissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: Boolean) {
                    if (t) launchCamera() else {
                        permissionDenied = true
                        resetFileCallbacks()
                    }
                }
                override fun onError(e: Throwable) {
                    resetFileCallbacks()
                }

                override fun onComplete() {}
            })
        }

        /**
         * Same pattern as the camera flow, but the storage permissions alone are enough to open
         * the gallery picker.
         */
        private fun requestGalleryPermission() {
            permissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: Boolean) {
                    if (t) launchGallery() else {
                        permissionDenied = true
                        resetFileCallbacks()
                    }
                }
                override fun onError(e: Throwable) {
                    resetFileCallbacks()
                }

                override fun onComplete() {}
            })
        }

        /**
         * Creates a uniquely named temp file and asks the camera app to write there;
         * onActivityResult picks it up under CAMERA_CAPTURE_CODE.
         */
        private fun launchCamera() {
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val cameraFile = FileUtils.getTempImageFileName(
                "web_upload_${System.currentTimeMillis()}.jpg"
            )
            cameraFilePath = cameraFile.absolutePath
            val outputFile = File(cameraFilePath!!)
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(mActivity, outputFile))
            startActivityForResult(captureIntent, CAMERA_CAPTURE_CODE)
        }

        private fun getFileUri(context: Context, file: File): Uri {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    mActivity,
                    context.packageName + ".provider",
                    file
                )
            } else {
                Uri.fromFile(file)
            }
        }

        /**
         * Sends null to whichever callbacks are pending and clears them, ending the chooser
         * request so the page can ask again.
         */
        private fun resetFileCallbacks() {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            fileCallback?.onReceiveValue(null)
            fileCallback = null
        }

        /**
         * Opens a system chooser for openable images; the result comes back under
         * FILE_SELECT_CODE.
         */
        private fun launchGallery() {
            val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE)
            galleryIntent.type = "image/*"
            startActivityForResult(
                Intent.createChooser(galleryIntent, "ImagePicker"),
                FILE_SELECT_CODE
            )
        }
    }

    /**
     * WebView client for page state, error reporting and URL routing, built on the monitor base
     * class.
     */
    private inner class WebViewUrlClient : WebViewMonitorWebViewClient() {

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            pageCommitted = true
        }

        /**
         * Hides the progress bar through the handler, updates the close button from the new
         * history, informs the host, and marks the page loaded so later resumes notify JavaScript.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            uiHandler?.sendEmptyMessage(MSG_PAGE_FINISHED_UI)
            updateCloseButton()
            hostCallback?.onPageFinished()
            pageLoaded = true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            logDebug("onPageStarted: url= $url,view.getOriginalUrl()=${view?.originalUrl},view.getUrl()=${view?.url}")
            // The previous page's entity is cleared so its header settings do not carry over; the
            // header falls back to the hide_bar default until a new entity arrives.
            applyOperatorEntity(null)
            hostCallback?.onPageStarted()
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Only main-frame failures reach the handler below; failed subresources such as images
            // do not replace the page with the error view.
            if (request != null && request.isForMainFrame) {
                onReceivedError(
                    view,
                    error?.errorCode ?: 0,
                    error?.description.toString(),
                    request.url.toString()
                )
            }
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            // Reports the failure with the page title and then posts MSG_PAGE_SHOW_ERROR, so the
            // error page is shown on the handler's thread.
            val webTitle = view?.title
            reportErrorEvent(
                "ReceivedError",
                failingUrl,
                webTitle,
                errorCode.toString(),
                description
            )
            uiHandler?.sendEmptyMessage(MSG_PAGE_SHOW_ERROR)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // The report uses the page URL, not the failing resource URL. A 404 goes to
            // onFallbackUrl with the page URL.
            super.onReceivedHttpError(view, request, errorResponse)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val statusCode = errorResponse?.statusCode
                reportErrorEvent(
                    "ReceivedHttpError",
                    view?.url,
                    view?.title,
                    statusCode.toString(),
                    errorResponse?.reasonPhrase
                )
                if (statusCode != null && statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    onFallbackUrl(view?.url ?: "")
                }
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Each SSL error is reported first. It is then cancelled when it has no URL or when
            // its host is not inside a whitelisted ".com" domain; only errors that pass both
            // checks go on to the superclass.
            if (error != null) {
                reportErrorEvent(
                    "ReceivedSslError",
                    error.url,
                    view?.title,
                    error.primaryError.toString(),
                    error.toString()
                )
            }
            if (!TextUtils.isEmpty(error?.url)) {
                val url = error!!.url
                if (!isComUrl(url)) {
                    handler?.cancel()
                    return
                }
            } else {
                handler?.cancel()
                return
            }

            super.onReceivedSslError(view, handler, error)
        }

        override fun onRenderProcessGone(
            view: WebView?,
            detail: RenderProcessGoneDetail?
        ): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // detail exists only from API 26, so on older versions the crash is not reported
                // here; the superclass decides the return value.
                val didCrash = detail?.didCrash() ?: false
                reportErrorEvent(
                    "onRenderProcessGone",
                    view?.url,
                    view?.title,
                    "-1",
                    "didCrash:$didCrash, $detail"
                )
            }
            return super.onRenderProcessGone(view, detail)
        }

        /**
         * The request form is turned into its URL string and handled by the overload below.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return shouldOverrideUrlLoading(view, request?.url.toString())
        }

        /**
         * Checks run in order and the first match wins. Returning true means this code handled the
         * URL, and false lets the WebView load it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            logDebug("shouldOverrideUrlLoading: ${view?.url},url:$url")
            // A blank URL or the page's own URL is left to the WebView, so reloading the current
            // page is never intercepted.
            if (TextUtils.isEmpty(url) || url == view?.url) {
                return false
            }
            if ((url?.startsWith("weixin://") == true)) {
                try {
                    // The URL is parsed as an intent URI; when no activity starts or parsing
                    // throws, a toast is shown instead, and the URL is treated as handled either
                    // way.
                    val installIntent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    if (mActivity?.startActivityIfNeeded(installIntent, -1) != true) {
                        ToastUtil.show(mActivity, 2131887775)
                    }
                } catch (e: Exception) {
                    ToastUtil.show(mActivity, 2131887775)
                }
                return true
            } else if ((url?.startsWith("alipays://") == true) || (url?.startsWith("alipay://") == true)) {
                // Checks whether any app can handle this scheme before passing the original URL to
                // startSchemaUrl; without one a toast is shown.
                val mIntent: Intent = Intent("android.intent.action.VIEW", Uri.parse("alipays://platformapi/startApp"))
                return if (mIntent.resolveActivity(mActivity.packageManager) == null) {
                    ToastUtil.show(mActivity, 2131887560)
                    true
                } else {
                    ActivityUtils.startSchemaUrl(mActivity, url)
                    true
                }
            } else if ((url?.startsWith("wvjbscheme://") == true)) {
                // Bridge scheme URLs go back to the WebView unhandled by this code.
                return false
            } else if (url.isNullOrEmpty()) {
                onWvjbRedirect()
                return super.shouldOverrideUrlLoading(view, url)
            } else if (UriHelper.isGatNativeUri(url)) {
                // Native URIs go to ConfigMessenger; if opening fails, the URL goes to
                // onFallbackUrl.
                ConfigMessenger.push(mActivity, url, null, 0, object : SimpleOpenUriCallback() {
                    override fun onError(throwable: Throwable?) {
                        onFallbackUrl(url)
                    }
                })
                return true
            } else if (UriHelper.isGatWebUri(url)) {
                // A web URI wraps a target value; when one can be parsed it opens as a new web
                // page through RouteHelper instead of in this WebView.
                val rawValue = UriHelper.parseValue(url)
                if (rawValue.isNullOrEmpty()) {
                    onWvjbRedirect()
                    return super.shouldOverrideUrlLoading(view, url)
                } else {
                    RouteHelper.openWebPage(mActivity, rawValue)
                    return true
                }
            } else if (RouteUriChecker.isRouterUri(url)) {
                Router.getInstance().openUri(mActivity, url)
                return true
            } else if (URLUtil.isNetworkUrl(url)) {
                // Native-route http(s) URLs try ConfigMessenger first; on failure the interceptor
                // gets a chance and otherwise the URL loads in this WebView.
                return if (RouteUriChecker.isNativeRouteUrl(url)
                    && !UriHelper.isWapPage(url)
                ) {//如果是gat_xxx的路径，还是跳原生路由
                    ConfigMessenger.push(mActivity, url, null, 0, object : SimpleOpenUriCallback() {
                        override fun onError(throwable: Throwable?) {
                            if (!interceptUrl(url)) {
                                webView?.loadUrl(url)
                            }
                        }
                    })
                    true
                } else { //调用http链接
                    // An http(s) link the interceptor claims is not loaded here; other links go to
                    // the superclass.
                    if (interceptUrl(url)) {
                        return true
                    }
                    //活动拦截
                    if (interceptUrl(url)) {
                        return true
                    }
                    super.shouldOverrideUrlLoading(view, url)
                }
            } else {//如果其它形式的路径，还是跳原生路由
                // Any other scheme is treated as handled and passed to startSchemaUrl so an
                // installed app can open it.
                ActivityUtils.startSchemaUrl(mActivity, url)
                return true
            }
        }

        override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {
            super.onUnhandledKeyEvent(view, event)
            logDebug("onUnhandledKeyEvent")
        }

        /**
         * Returns true only when an interceptor is set and its intercept check accepts the URL;
         * doIntercept then acts on it.
         */
        private fun interceptUrl(url: String?): Boolean {
            if (!url.isNullOrEmpty()) {
                val i = interceptor
                if (i?.intercept(mActivity, url) == true) {
                    interceptor?.doIntercept(mActivity, url)
                    return true
                }
            }

            return false
        }
    }

    fun onLoadingNoop() {}

    private fun onRefreshClick() {
        reloadPage()
    }

    private fun onRetryClick() {
        // When offline the page is not reloaded; a toast is shown instead.
        if (NetworkUtils.isNetworkConnected(context).not()) {
            ToastUtil.show(context, getString(2131887166))
            return
        }
        reloadPage()
    }

    private fun onHeaderCloseClick() {
        finishActivity()
    }

    /**
     * Under a BaseActivity the header back button goes through the activity's back handling;
     * otherwise it goes back in the WebView directly.
     */
    private fun onHeaderBackClick() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).onBackPressed()
        } else {
            goBack()
        }
    }

    private fun onWvjbRedirect() {
    }

    private fun onFallbackUrl(url: String) {
    }

    companion object {

        /**
         * Shared by every instance and replaced by each initView; until then the built-in defaults
         * decide which hosts are trusted.
         */
        private var whitelistDomains: Array<String> = arrayOf("fenlarex.com", "igeidao.com")

        const val EXTRA_REQUEST_URL = "extra.request.url"

        const val EXTRA_HIDE_HEADER = "extra.hide.header"

        /**
         * Message codes sent to UiHandler by the clients: page finished, progress, and error.
         */
        const val MSG_PAGE_FINISHED_UI = 10

        const val MSG_PAGE_PROGRESS_UI = 11

        const val MSG_PAGE_SHOW_ERROR = 12

        /**
         * Request codes for the gallery picker and the camera, told apart in onActivityResult.
         */
        const val FILE_SELECT_CODE = 128

        const val CAMERA_CAPTURE_CODE = 129

        /**
         * The URL and header flag are passed as arguments so handleArgsBundle can read them back
         * when the fragment is created.
         */
        fun newInstance(requestUrl: String?, hideHeader: Boolean): WebFragment {
            val bundle = Bundle()
            val fragment = WebFragment()
            bundle.putString(EXTRA_REQUEST_URL, requestUrl)
            bundle.putBoolean(EXTRA_HIDE_HEADER, hideHeader)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Black full-window container for fullscreen video. It consumes every touch, so nothing under
     * it reacts while it is showing.
     */
    class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        init {
            val color = ContextCompat.getColor(ctx, android.R.color.black)
            this.setBackgroundColor(color)
        }

        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }
    }
}
