/*
 * Opens the privacy policy or the user agreement when its row is tapped. Each click reads the URL
 * from the ConfigUtils singleton at that moment and hands it to ConfigMessenger.push. A null or
 * empty URL makes the tap do nothing.
 */
package com.fenlarex.mine.activity

import android.text.TextUtils

import com.jalvitro.config.ConfigUtils
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.databinding.ActivityGivePolicyListBinding

import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("政策与协议")
@PageAnnotation
class GivePolicyListActivity : BaseActivity() {
    private val binding by ViewBindingProperty { activity: BaseActivity ->
        ActivityGivePolicyListBinding.bind(requireActivityContentView(activity))
    }
    override fun getLayoutResourceId(): Int = R.layout.activity_give_policy_list
    override fun getHeadTitle(): String = getString(R.string.string_give_policy)

    /**
     * Only click listeners are set up here, and the binding is first read when initListener runs.
     */
    override fun initView() {
        initListener()
    }

    private fun initListener() {
        binding.itemPrivacyPolicy.setOnClickListener {
            // The URL is read on every tap rather than cached, so a config that loads later is
            // still picked up.
            val appPrivacyPolicyUrl = ConfigUtils.getInstance().config.appPrivacyPolicyUrl
            // TextUtils.isEmpty is true for both null and "", so neither case is pushed.
            if (!TextUtils.isEmpty(appPrivacyPolicyUrl)) {
                ConfigMessenger.push(this, appPrivacyPolicyUrl)
            }
        }
        binding.itemUserAgreement.setOnClickListener {
            // Same flow as the privacy row, but using the user agreement URL.
            val appUserAgreementUrl = ConfigUtils.getInstance().config.appUserAgreementUrl
            if (!TextUtils.isEmpty(appUserAgreementUrl)) {
                ConfigMessenger.push(this, appUserAgreementUrl)
            }
        }
    }
}
