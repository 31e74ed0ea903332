/*
 * Shows a changed-policy page in a WebView with a title and an accept button, and reports
 * acceptance to the host activity. newInstance stores the entity in the arguments, and
 * handleArgsBundle reads it back; initView then fills the views from it. Accepting records
 * agreement through the activity-scoped view model before notifying the listener.
 */
package com.fenlarex.launch.fragment

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.gatui.views.RoundButton
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.launch.entities.PolicyChangedEntity

import unnamed.PolicyChangedViewModel
import unnamed.StatusBarHelper

class PolicyChangedFragment : BaseFragment() {
    private var entity: PolicyChangedEntity? = null
    private lateinit var viewModel: PolicyChangedViewModel
    private var listener: PolicyListener? = null

    companion object {
        fun newInstance(data: PolicyChangedEntity) = PolicyChangedFragment().apply {
            val bundle = Bundle()
            // This key must match the one read in handleArgsBundle.
            bundle.putSerializable("policy.changed.entity.data", data)
            arguments = bundle
        }
    }

    override fun getLayoutResourceId() = R.layout.fragment_policy_changed

    override fun handleArgsBundle(bundle: Bundle?) {
        super.handleArgsBundle(bundle)
        entity = bundle?.getSerializable("policy.changed.entity.data") as PolicyChangedEntity?
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.setTranslucent(mActivity)
        StatusBarHelper.setLightMode(mActivity)
        // Scoped to the activity, so the activity and its other fragments share this view model.
        viewModel = ViewModelProvider(mActivity).get(PolicyChangedViewModel::class.java)
        val webView = mRootView.requireViewById<WebView>(R.id.webView)
        val titleView = mRootView.requireViewById<TextView>(R.id.title)
        StatusBarUtils.setPaddingSmart(context, titleView)
        val acceptView = mRootView.requireViewById<RoundButton>(R.id.tvAccept)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.webViewClient = WebViewClient()
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        acceptView.setOnClickListener { 
            viewModel.agreePolicy()
            listener?.onAccepted()
        }
        val value = entity
        if (value != null) {
            titleView.text = value.title
            // An empty URL leaves nothing to show, so acceptance is reported at once, and
            // agreePolicy is not called on this path.
            if (value.contentUrl.isNullOrEmpty()) {
                listener?.onAccepted()
            } else {
                webView.loadUrl(value.contentUrl)
            }
            acceptView.text = value.buttonTxt
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an activity that implements PolicyListener gets callbacks. Otherwise the listener
        // stays null, and pressing accept only records agreement.
        if (context is PolicyListener) {
            listener = context
        }
    }

    interface PolicyListener {
        fun onAccepted()
    }
}
