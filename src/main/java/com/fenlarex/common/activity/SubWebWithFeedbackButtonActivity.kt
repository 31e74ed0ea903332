/*
 * Shows a page over a transparent activity with a bottom button and a close area, then reports the
 * outcome to a callback the caller supplies. Launcher.start keeps the callback in the companion
 * and passes URL, match pattern, button text, close flag and extra through the intent, which
 * handleIntent reads. While a URL matches analysisRegular the button is shown, and onWebViewBound
 * enables it. onWebViewBound also captures the page HTML once through JavaScript, uploads it, and
 * on some hosts reads a price from the page. finish reports action 2 for the button or 1
 * otherwise, with the server price or else the page price.
 */
package com.fenlarex.common.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.core.view.isVisible
import com.google.gson.JsonObject
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.databinding.ActivityWebSubWithFeedbackButtonBinding
import java.net.URLDecoder
import unnamed.ApiClient
import unnamed.GsonUtils
import unnamed.ResultCallback
import unnamed.ResultObserver
import unnamed.UrlOverrideInterceptor
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

class SubWebWithFeedbackButtonActivity : BaseWebActivity() {

    companion object Launcher {
        /**
         * Held statically, so there is one callback at a time: a second start before finish
         * replaces the first, and finish clears it.
         */
        private var pendingCallback: ResultCallback? = null

        fun start(context: Context, url: String, analysisRegular: String, btnText: String, hideClose: Boolean, extra: String?, resultCallback: ResultCallback) {
            pendingCallback = resultCallback
            val intent = Intent(context, SubWebWithFeedbackButtonActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("extra_analysis_regular", analysisRegular)
            intent.putExtra("extra_btn_text", btnText)
            intent.putExtra("extra_hide_close", hideClose)
            // When extra is null it is left out, so handleIntent reads null and reportHtml sends
            // no extra field.
            if (extra != null) {
                intent.putExtra("extra_extra", extra)
            }
            context.startActivity(intent)
        }
    }

    override fun getTrackPageTitle(): String? {
        return "比价_第三方链接弹窗"
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_web_sub_with_feedback_button
    }

    override fun getContainerId(): Int {
        return R.id.flContent
    }

    private var url = ""
    private var analysisRegular = ""
    private var btnText = ""
    private var hideClose = false
    private var extra: String? = null
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // Missing strings become empty, and an empty analysisRegular keeps the button hidden on
        // every page.
        url = intent.getStringExtra("url") ?: ""
        analysisRegular = intent.getStringExtra("extra_analysis_regular") ?: ""
        btnText = intent.getStringExtra("extra_btn_text") ?: ""
        extra = intent.getStringExtra("extra_extra")
        hideClose = intent.getBooleanExtra("extra_hide_close", false)
    }

    override fun getFragmentConfig(): UrlOverrideInterceptor? {
        return JdUrlInterceptor()
    }

    private val binding: ActivityWebSubWithFeedbackButtonBinding by ViewBindingProperty { activity: BaseActivity ->
        ActivityWebSubWithFeedbackButtonBinding.bind(requireActivityContentView(activity))
    }

    override fun initView() {
        mRootView.setBackgroundColor(Color.TRANSPARENT)
        binding.closeIcon.isVisible = !hideClose

        binding.feedbackButton.text = btnText
        binding.feedbackButton.setOnClickListener { onConfirmClick(it) }
        binding.closeArea.setOnClickListener { onCancelClick(it) }
        val params = binding.closeArea.layoutParams
        // The close area height scales with screen width at 92/375; a screen 1080 px wide gives
        // 1080*92/375 = 264 after integer division.
        params.height = ScreenUtils.getInstance().getScreenWidth(this) * 92 / 375
        binding.closeArea.layoutParams = params

        super.initView()
    }

    private var currentUrl: String? = ""
    override fun onWebViewBound(webView: WebView) {
        // Kept for saveHtml, which checks this URL before asking for a price.
        currentUrl = webView?.url
        LogUtil.d("onPageFinished currentUrl:$currentUrl analysis_regular:$analysisRegular")
        try {
            // matches needs the whole URL to fit the pattern; an invalid pattern throws, lands in
            // the catch and hides the button.
            if (!analysisRegular.isNullOrEmpty() && currentUrl?.matches(Regex(analysisRegular)) == true) {
                LogUtil.d("onPageFinished currentUrl:$currentUrl show button")
                binding.feedbackButton.isVisible = true
                binding.feedbackButton.isEnabled = true
                requestHtml(webView)
            } else {
                binding.feedbackButton.isVisible = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.feedbackButton.isVisible = false
        }
    }

    override fun onWebViewUnbound(webView: WebView) {
        val url = webView?.url
        LogUtil.d("onPageStarted currentUrl:$url analysis_regular:$analysisRegular")
        // Same test as onWebViewBound, but a match shows the button disabled; only onWebViewBound
        // enables it.
        if (try { !analysisRegular.isNullOrEmpty() && url?.matches(Regex(analysisRegular)) == true } catch (e: Exception) { e.printStackTrace(); false }) {
            LogUtil.d("onPageStarted currentUrl:$url show button")
            binding.feedbackButton.isVisible = true
            binding.feedbackButton.isEnabled = false
        } else {
            binding.feedbackButton.isVisible = false
        }
    }

    private fun onConfirmClick(view: View) {
        // finish reads closedByButton to pick the reported action.
        closedByButton = true
        finish()
    }

    private fun onCancelClick(view: View) {
        closedByButton = false
        finish()
    }

    private var decodedPrice: String? = null

    private var htmlSaved = false
    private var html: String? = null
    private var price: String? = null
    private var closedByButton = false


    private fun requestHtml(webView: WebView?) {
        // htmlSaved is set at the end of saveHtml, so after one capture later matching pages are
        // not captured.
        if (htmlSaved) return
        if (webView != null) {
            // evaluateJavascript hands back the result as a JSON string literal;
            // encodeURIComponent leaves only URL-safe characters inside the quotes, so saveHtml
            // can URL-decode the value and strip the quotes.
            webView.evaluateJavascript(
                "(function() { return encodeURIComponent(document.documentElement.outerHTML); })();"
            ) { jsonHtml -> saveHtml(webView, jsonHtml) }
        }
    }

    private fun saveHtml(webView: WebView, jsonHtml: String?) {
        val urlEncodeHtml = URLDecoder.decode(jsonHtml, "UTF-8")
        // After decoding, the value is the HTML wrapped in one pair of double quotes, e.g.
        // "<html>..</html>" becomes <html>..</html>.
        html = urlEncodeHtml.substring(1, urlEncodeHtml.length - 1) //将最外的“号去除;
        LogUtil.d("saveHtml-html: $html")
        if (currentUrl?.contains(".jd.") == true) {
            requestPrice(webView)
        }
        // The upload starts without waiting for the price script, whose answer arrives later
        // through priceCallBack.
        reportHtml()
        htmlSaved = true
    }

    private val priceCallBack = ValueCallback<String> { html: String ->
        savePrice(html)
    }

    private fun savePrice(html: String) {
        // The decoded text still carries the JSON quotes, e.g. "¥59.90", which extractPrice
        // ignores because it searches instead of matching the whole string.
        val urlEncodeHtml = URLDecoder.decode(html, "UTF-8")
        val trimPrice = urlEncodeHtml.trim()
        val extractedPrice = extractPrice(trimPrice)
        // A missing or unmatched price keeps any earlier value.
        if (!extractedPrice.isNullOrEmpty()) {
            price = extractedPrice
        }
        LogUtil.d("saveHtml-price: $extractedPrice")
    }

    /**
     * 正则表达式提取¥后面的数字
     */
    private fun extractPrice(input: String): String? {
        // Group 1 is the digits with up to two decimals: ¥59.90 gives 59.90, ¥12.345 gives 12.34,
        // and text without ¥ gives null.
        val regex = Regex("¥(\\d+(\\.\\d{1,2})?)")
        val matchResult = regex.find(input)
        return matchResult?.groupValues?.get(1)
    }

    private fun reportHtml() {
        if (html == null) {
            return
        }
        // The request body is html_content, plus extra when one was passed.
        val map: MutableMap<String, String> = HashMap()
        map["html_content"] = html!!
        if (extra != null) {
            map["extra"] = extra!!
        }
        ApiClient.getInstance().request("api2/v1/common/report_html_content", map, JsonObject::class.java)
            .subscribe(object : ResultObserver<JsonObject>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(response: JsonObject) {
                    LogUtil.d("response: $response")
                    val result = response["result"]?.asInt
                    // Only result 1 with a non-blank price fills decodedPrice, which reportResult
                    // prefers over the page price.
                    if (result != null && result == 1) {
                        val price = response["price"]?.asString
                        if (price != null && price.trim().isNotEmpty()) {
                            decodedPrice = price.trim()
                        }
                    }
                }
            })
    }

    private fun requestPrice(webView: WebView) {
        webView.evaluateJavascript(
            "(function() { return encodeURIComponent(document.getElementById('main_price').innerText); })();",
            priceCallBack
        )
    }

    override fun isNavBarHidden(): Boolean {
        return true
    }

    override fun getConfigOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun finish() {
        // Any finish that does not come from the bottom button, such as one from the close area,
        // reports action 1.
        val action = if (closedByButton) 2 else 1
        reportResult(action)
        super.finish()
        // Cleared after reporting, so a repeated finish still tracks a click but calls no
        // callback.
        pendingCallback = null
    }

    private fun reportResult(action: Int) {
        trackHelper.onButtonClick(if (action == 2) "弹窗底部按钮" else "关闭弹窗")
        val jsonObject = JsonObject()
        jsonObject.addProperty("action", action)
        if (htmlSaved) {
            // A price is reported only once HTML was captured. For example, decodedPrice null and
            // price 59.90 yield {"action":2,"price":"59.90"} for the button.
            val finalPrice = decodedPrice ?: price
            if (finalPrice != null) {
                jsonObject.addProperty("price", finalPrice)
            }
        }
        if (pendingCallback != null) {
            pendingCallback!!.complete(GsonUtils.toJson(jsonObject))
        }
    }
}
