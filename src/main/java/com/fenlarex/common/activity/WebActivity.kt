/*
 * Hosts a web fragment in a container layout and adds an exit questionnaire and a floating AI
 * entrance. When the web view is bound at the first history entry and the user is logged in, the
 * server is asked whether the questionnaire is open. A later back press checks that flag, the show
 * policy and a configured URL list, and may open the questionnaire page instead of navigating
 * back. The g_source query parameter of the launch URL, read in handleIntent, decides whether the
 * AI entrance appears when the web view is unbound, unless the URL is blacklisted or the user
 * closed the entrance.
 */
package com.fenlarex.common.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.jalvitro.config.ConfigUtils
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.unirouter.pathconfig.queryToMap
import com.fenlarex.jalvitro.utils.LogUtil
import io.reactivex.Observer
import unnamed.ApiClient
import unnamed.LoginHelper
import unnamed.MainScheduler
import unnamed.PageAnnotation
import unnamed.PageTracker
import unnamed.QuestionnaireShowPolicy
import unnamed.UrlOverrideInterceptor
import io.reactivex.disposables.Disposable
import com.fenlarex.R

@PageAnnotation
open class WebActivity : BaseWebActivity() {
    /**
     * Looked up on first access; the !! throws if the layout has no view with this id.
     */
    private val aiContainer: View by lazy { findViewById<View>(R.id.llAIView)!! }
    private val aiCloseButton: View by lazy { findViewById<View>(R.id.ivClose)!! }
    private val aiButton: View by lazy { findViewById<View>(R.id.ivAI)!! }
    /**
     * Substrings checked against the current page URL; any match hides the AI entrance.
     */
    private val aiBlacklist: ArrayList<String> by lazy {
        ConfigUtils.getInstance().config.webAiEntranceBlacklist_2
    }
    @JvmField
    var url: String? = null
    private var gSource: String? = null
    /**
     * Set by the close button and never cleared in this class, so the entrance stays hidden for
     * this activity instance.
     */
    private var aiEntranceClosed = false
    /**
     * Becomes true only when the server answers is_open_questionnaire equal to 1; stays as it was
     * on a request error or a missing field.
     */
    private var questionnaireOpen = false

    override fun getContainerId() = R.id.flContent

    override fun getLayoutResourceId() = R.layout.acitivity_web

    override fun getFragmentConfig(): UrlOverrideInterceptor? = null

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        PageTracker.track(this)
        // For example, a URL ending in ?g_source=ai stores "ai"; with no such parameter the value
        // is null.
        gSource = Uri.parse(url).queryToMap()["g_source"]
    }

    override fun getTrackPageTitle(): String {
        var title: String? = null
        // title is set only if withWebFragment runs the lambda. If it does not run, or the page
        // has no title, the tracker falls back to the superclass title.
        withWebFragment { fragment ->
            title = fragment.getWebView()?.title
        }
        return title ?: super.getTrackPageTitle()
    }

    override fun onWebViewBound(webView: WebView) {
        // The status is loaded only while the web view has no back history, so it is not requested
        // again after in-page navigation.
        withWebFragment { webFragment ->
            if (!webFragment.canGoBackWeb() && LoginHelper.isLoggedIn(this)) {
                loadQuestionnaireStatus()
            }
        }
    }

    /**
     * 加载问卷开启状态
     */
    private fun loadQuestionnaireStatus() {
        // Repeats the login check, so the request is never sent while logged out, whoever calls
        // this.
        if (!LoginHelper.isLoggedIn(this)) return
        val params = mapOf("scene" to 1)
        // Results are observed on the main thread, so the flag is written on the same thread that
        // reads it in onBackPressed.
        ApiClient.getInstance().post("api/v1/common/questionnaire", params, JsonObject::class.java)
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : Observer<JsonObject> {
                override fun onNext(t: JsonObject) {
                    // The catch covers a value that cannot be read as an int, leaving the flag
                    // unchanged.
                    try {
                        questionnaireOpen = t.get("is_open_questionnaire")?.asInt == 1
                    } catch (e: Exception) {
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
            })
    }

    override fun onBackPressed() {
        withWebFragment { webFragment ->
            // 检查是否需要弹出问卷
            if (questionnaireOpen && QuestionnaireShowPolicy.shouldShowQuestionnaire(context)) {
                val push = ConfigUtils.getInstance().config.questionnaireUrlWhiteList_2
                // The first entry whose non-empty linkUrl is a substring of the current page URL
                // is used. For example, linkUrl "/order" matches a page URL containing
                // "/order/detail".
                push?.forEach { dc ->
                    if (!TextUtils.isEmpty(dc.linkUrl)) {
                        val url = webFragment.getUrl()
                        if (url.contains(dc.linkUrl ?: "")) {
                            dc.questionUrl?.let {
                                SubWebActivity.openSubWebPage(context, it)
                                QuestionnaireShowPolicy.recordShown(context)
                            }
                            // Returning here skips goBackOrFinish, so the back press is consumed
                            // even when questionUrl is null and no page opens.
                            return@withWebFragment null
                        }
                    }
                }
            }

            // Reached when the questionnaire is closed, the policy declines, or no whitelist entry
            // matches the URL.
            webFragment.goBackOrFinish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Routes the back key through onBackPressed and returns true, so the default key handling
        // does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWebViewUnbound(webView: WebView) {
        val url = webView?.url ?: ""
        LogUtil.d("onPageStarted gSource: ${gSource?.uppercase()} $url ; $aiBlacklist")

        // The comparison ignores case, so "ai" and "Ai" also show the entrance, unless the URL
        // contains a blacklisted substring or the entrance has been closed.
        if (gSource?.uppercase() == "AI") {
            // The closed flag and the blacklist each override a matching g_source.
            if (aiEntranceClosed || aiBlacklist.any { url.contains(it) }) {
                aiContainer.visibility = View.GONE
            } else {
                aiContainer.visibility = View.VISIBLE
                aiCloseButton.setOnClickListener { onAiCloseClick(it) }
                aiButton.setOnClickListener { onAiEntranceClick(it) }
            }
        } else {
            aiContainer.visibility = View.GONE
        }
    }

    private fun onAiCloseClick(view: View) {
        aiEntranceClosed = true
        aiContainer.visibility = View.GONE
        trackHelper.onButtonClick("AI悬浮入口关闭")
    }

    private fun onAiEntranceClick(view: View) {
        // Tracks the click, then closes this activity.
        trackHelper.onButtonClick("AI悬浮入口点击")
        finish()
    }

    companion object {
        /**
         * Kept on the companion, so the value is shared by all instances for the life of the
         * process.
         */
        private var sAiDismissed: Boolean = false

        /**
         * Set for each URL the web container is about to load: true for the vendor checkout page.
         */
        var isCashierWebX5: Boolean = false

        @JvmStatic
        fun getAiDismissed(): Boolean {
            return sAiDismissed
        }

        fun setAiDismissed(dismissed: Boolean) {
            sAiDismissed = dismissed
        }
    }
}
