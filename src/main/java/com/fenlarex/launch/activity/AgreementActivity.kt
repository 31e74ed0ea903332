/*
 * Shows the service terms in an embedded web page and gives the user a refuse and an accept
 * button. initView puts a WebFragment for the configured privacy and protocol URL into the content
 * frame. Refuse only closes the screen, while accept hands the decision to the routing layer.
 */
package com.fenlarex.launch.activity

import android.view.View
import com.jalvitro.config.ConfigUtils
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.common.web.ui.WebFragment
import unnamed.FragmentUtils
import unnamed.PageMarker

@PageMarker
class AgreementActivity : BaseActivity() {
    override fun getHeadTitle(): String {
        return getString(R.string.string_service_terms)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_agreement
    }

    override fun initView() {
        super.initView()
        val url = ConfigUtils.getInstance().config.appPrivacyAndProtocolUrl
        // The fragment is looked up by this fixed tag in flContent, and the lambda only supplies a
        // new WebFragment for the configured URL to put there.
        FragmentUtils.findOrCreateFragment(
            getSupportFragmentManager(),
            R.id.flContent,
            "AgreementActivity_WebFragment_Tag"
        ) {
            WebFragment.newInstance(url, true)
        }
        findViewById<View>(R.id.tvRefuse)!!
            .setOnClickListener { onRefuseClicked(it) }
        findViewById<View>(R.id.tvAccept)!!
            .setOnClickListener { onAcceptClicked(it) }
    }

    private fun onRefuseClicked(view: View) {
        finish()
    }

    private fun onAcceptClicked(view: View) {
        // This screen does not finish itself on accept; it passes itself with the action so the
        // receiver can act on it.
        ConfigMessenger.pushAction<Any?>(
            "account_login_privacy_policy",
            this
        )
    }

    companion object
}
