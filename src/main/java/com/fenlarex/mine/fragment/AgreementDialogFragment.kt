/*
 * A non-cancelable agreement dialog that shows a web page and reports the user's choice to its
 * host. newInstance puts the page URL in the arguments, and onAttach reads it back and takes the
 * host as the listener if the host implements OnAgreementConfirmListener. onStart sizes and
 * centers the window, and onViewCreated loads the page and wires up the buttons. Taps on two fixed
 * agreement addresses are kept out of the WebView and sent to toSystemWebPage, which opens them in
 * an external viewer.
 */
package com.fenlarex.mine.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.RoundButton
import com.fenlarex.jalvitro.jsbridge.BridgeWebView
import com.fenlarex.jalvitro.unirouter.pathconfig.appendQueryParameter
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper
import com.fenlarex.jalvitro.utils.AndroidUtils
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.application.GiveApplication
import unnamed.EnvironmentHelper

/*
 *@描述 用户使用协议对话框
 */
class AgreementDialogFragment : DialogFragment() {

    private var agreementUrl: String? = null
    private var mOnAgreementConfirmListener: OnAgreementConfirmListener? = null
    /**
     * Set in onAttach and checked before opening an external page, so a tap that comes before
     * attach is swallowed without opening anything.
     */
    var mContext: Context? = null
        private set


    /**
     * 跳转到一个全新页面
     */
    internal fun toSystemWebPage(requestUrl: String?) {
        // Failures are printed and not rethrown, including startActivity finding no app that can
        // handle the view intent.
        try {
            var url = requestUrl
            val realurl = getAppPrivacyPolicyUrl(UriHelper.getNetworkUrl(url))
            // A null rewritten URL becomes empty, and then no activity is started.
            url = realurl ?: ""
            if (url.isNotEmpty()) {
                val parseUri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, parseUri)
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getAppPrivacyPolicyUrl(url: String?): String? {
        // Only a URL containing the privacyUrl address is rewritten; any other URL, including a
        // null or empty one, is returned unchanged.
        if (!url.isNullOrEmpty() && url.contains("https://m.agreement-host.example/common_agreement?mode=1&type=2&scene=2")) {
            if (EnvironmentHelper.isProduction()) {
                val parseUri = Uri.parse(url)
                // In production the host is kept and give_v is appended with the app's version
                // name.
                return parseUri.appendQueryParameter("give_v", AndroidUtils.getInstance().getVersionName(GiveApplication.appHolder.getContext())).toString()
            }else{
                // 非正式环境切换到测试域名
                val parseUri = Uri.parse(url.replace("https://m.agreement-host.example", "https://m.agreement-test.example"))
                return parseUri.appendQueryParameter("give_v", AndroidUtils.getInstance().getVersionName(GiveApplication.appHolder.getContext())).toString()
            }
        }
        return url
    }

    private val loadUrl: String
        get() {
            // A null or blank argument gives an empty string, so the WebView is then asked to load
            // "".
            val s = agreementUrl?.trim() ?: ""

            return if (!TextUtils.isEmpty(s)) {
                s
            } else ""
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context

        // If the host does not implement the listener, Cancel does nothing and Confirm only
        // dismisses.
        if (context is OnAgreementConfirmListener) {
            mOnAgreementConfirmListener = context
        }
        agreementUrl = arguments?.getString(KEY_URL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_policy_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                //测量屏幕，居中显示
                ScreenUtils.getInstance().getScreenHeight(context)
                // The width is the screen width minus dp_20 on each side. For example, a 1080px
                // screen with dp_20 at 60px gives 1080 - 120 = 960px. The height is fixed at
                // dp_420.
                val screenWidth = ScreenUtils.getInstance().getScreenWidth(context)
                val padding = resources.getDimensionPixelSize(R.dimen.dp_20)
                window.setBackgroundDrawableResource(R.drawable.bg_dialog_edit_content)
                val attributes = window.attributes
                attributes.gravity = Gravity.CENTER
                attributes.width = screenWidth - padding * 2
                attributes.height = resources.getDimensionPixelSize(R.dimen.dp_420)
                window.attributes = attributes
                // Tapping outside and pressing back cannot close the dialog. Confirm dismisses it,
                // but Cancel only notifies the listener, so the host must close it on cancel.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.requireViewById<BridgeWebView>(R.id.webView)
        val tvCancel = view.requireViewById<TextView>(R.id.tvCancel)
        val tvConfirm = view.requireViewById<RoundButton>(R.id.tvConfirm)

        val loadUrl = loadUrl
        val userPolicyUrl = "https://m.agreement-host.example/common_agreement?mode=1&type=1&scene=2"
        val privacyUrl = "https://m.agreement-host.example/common_agreement?mode=1&type=2&scene=2"

        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(loadUrl)
        webView.webViewClient = object : WebViewClient() {
            // The request URL string must equal one of the two addresses exactly. Returning true
            // stops the WebView from navigating, even when mContext is null and nothing is opened.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val requestUrl = request?.url.toString()
                return if (requestUrl == userPolicyUrl || requestUrl == privacyUrl) {
                    if (mContext != null) {
                        toSystemWebPage(requestUrl)
                    }
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }

            // The older String overload applies the same matching. A null url is compared as "".
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url ?: "" == userPolicyUrl || url ?: "" == privacyUrl) {
                    if (mContext != null) {
                        toSystemWebPage(url)
                    }
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
        }

        tvCancel.setOnClickListener { mOnAgreementConfirmListener?.onCanceled() }
        // The dialog is dismissed before onConfirmed is called.
        tvConfirm.setOnClickListener {
            dismiss()
            mOnAgreementConfirmListener?.onConfirmed()
        }
    }


    interface OnAgreementConfirmListener {
        fun onConfirmed()

        fun onCanceled()
    }

    companion object {
        /**
         * 用于存储 url
         */
        private const val KEY_URL = "key_url"

        @JvmStatic
        fun newInstance(url: String?): AgreementDialogFragment {
            val bundle = Bundle()
            bundle.putString(KEY_URL, url)
            val fragment = AgreementDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
