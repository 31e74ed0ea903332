/*
 * Shows a live stream in a child WebFragment and closes the activity from a close button.
 * newInstance stores the URL and header flag as arguments, handleArgsBundle reads them into
 * fields, and initView passes them to the WebFragment, so they must be read before initView or an
 * empty URL and false are used. The loading state shown in initView is cleared only when
 * onWebViewBound is called.
 */
package com.fenlarex.jalvitro.live.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.NetworkUtils
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.common.web.ui.WebFragment
import unnamed.UrlOverrideInterceptor
import unnamed.WebViewLifecycleListener
import unnamed.replaceChildFragment

/**
 * @Description: 直播的WebView
 */
class LiveRoomFragment : BaseFragment(), WebViewLifecycleListener {

    companion object Factory {
        fun newInstance(liveUrl: String, hideHeader: Boolean): LiveRoomFragment {
            val bundle = Bundle()
            val fragment = LiveRoomFragment()
            // These keys must match the ones read back in handleArgsBundle.
            bundle.putString("key.live.url", liveUrl)
            bundle.putBoolean("key.hide.header", hideHeader)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var liveUrl: String = ""
    private var hideHeader: Boolean = false
    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_live_room
    }

    override fun getTrackPageTitle(): String {
        return "火山直播间"
    }

    override fun handleArgsBundle(bundle: Bundle?) {
        super.handleArgsBundle(bundle)
        // A null bundle keeps the defaults, an empty URL and false.
        bundle?.let {
            liveUrl = it.getString("key.live.url", "") ?: ""
            hideHeader = it.getBoolean("key.hide.header", false)
        }
    }

    override fun initView() {
        super.initView()
        pageHelper.showLoading()
        // The toast appears only when a network is connected but it is not Wi-Fi; being offline
        // gives no toast.
        if (NetworkUtils.isNetworkConnected(mActivity) && !NetworkUtils.isWifiConnected(mActivity)) {
            ToastUtil.show(mActivity, "当前非wifi环境，正在使用流量播放")
        }
        mRootView.findViewById<View?>(R.id.closeBtn)?.setOnClickListener {
            trackHelper.onButtonClick("关闭")
            mActivity.finish()
        }
        // 初始化直播web页面
        val webFragment = WebFragment.newInstance(liveUrl, hideHeader).also {
            it.setUrlInterceptor(UrlInterceptor())
        }
        replaceChildFragment(webFragment, R.id.cl, WebFragment::class.java.name).commit()
    }

    /**
     * 覆盖URL拦截，拦截了所有的消息
     */
    private class UrlInterceptor : UrlOverrideInterceptor {

        override fun doIntercept(context: Context, url: String) {
            ConfigMessenger.push(context, url)
        }

        /**
         * Returns true for any URL, so this interceptor declines none; doIntercept hands the URL
         * to ConfigMessenger.push.
         */
        override fun intercept(context: Context, url: String): Boolean {
            return true
        }
    }


    override fun onWebViewBound(webView: WebView) {
        pageHelper.hideLoading()
    }

    override fun onWebViewUnbound(webView: WebView) {}
}
