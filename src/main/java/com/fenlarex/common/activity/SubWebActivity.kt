/*
 * Shows a web page below a tappable strip that closes the activity, on a transparent root. The nav
 * bar is always hidden and no URL interceptor is set.
 */
package com.fenlarex.common.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.webkit.WebView
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.databinding.AcitivityWebSubBinding
import unnamed.UrlOverrideInterceptor
import by.kirich1409.viewbindingdelegate.viewBinding

class SubWebActivity : BaseWebActivity() {
    override fun getLayoutResourceId(): Int = R.layout.acitivity_web_sub

    override fun getContainerId(): Int = R.id.flContent

    override fun isNavBarHidden(): Boolean = true

    override fun getConfigOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED


    override fun getFragmentConfig(): UrlOverrideInterceptor? = null

    private val binding: AcitivityWebSubBinding by viewBinding(AcitivityWebSubBinding::bind)

    override fun initView() {
        mRootView.setBackgroundColor(Color.TRANSPARENT)
        binding.topDismissArea.setOnClickListener {
            finish()
        }
        // Height scales with screen width: on a 1080 px wide screen, 1080 * 92 / 375 = 264 px
        // after integer division. Multiplying first keeps 92 / 375 from truncating to 0.
        val layoutParams = binding.topDismissArea.layoutParams
        layoutParams.height =
            ScreenUtils.getInstance().getScreenWidth(this) * 92 / 375
        binding.topDismissArea.layoutParams = layoutParams
        // Called last, so the strip is set up before the base class creates and attaches the
        // WebFragment.
        super.initView()
    }

    override fun onWebViewBound(webView: WebView) {
        //do nothing
    }

    override fun onWebViewUnbound(webView: WebView) {
        //do nothing
    }

    companion object {

        fun openSubWebPage(context: Context, url: String) {
            BaseWebActivity.startWebActivity(context, url, SubWebActivity::class.java)
        }

    }
}
