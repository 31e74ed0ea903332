/*
 * Shows a page of further account security settings. Its only wired action opens the unregister
 * entry page through ConfigMessenger. The page title and layout come from resources, and the view
 * binding is read from the activity's content view.
 */
package com.fenlarex.mine.activity

import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import unnamed.ActivityMoreAccountSafeSettingBinding
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("更多安全设置")
@PageAnnotation
class MoreSafeSettingActivity : BaseActivity() {

    private val binding: ActivityMoreAccountSafeSettingBinding by ViewBindingProperty { requireActivityContentView(it).let(ActivityMoreAccountSafeSettingBinding::bind) }

    override fun getHeadTitle(): String = getString(R.string.string_more_safe_setting)

    override fun getLayoutResourceId(): Int = R.layout.activity_more_account_safe_setting

    override fun initView() {
        super.initView()
        // Opens the route with no extra parameters and no request code.
        binding.unregisterEntry.setOnClickListener {
            ConfigMessenger.push(this, "account.security.unregister_entry")
        }
    }

}
