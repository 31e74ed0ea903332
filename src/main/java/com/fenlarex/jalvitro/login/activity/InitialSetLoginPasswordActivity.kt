/*
 * Shows a PerfectInformationFragment built from a user name, a mobile number and a staff-number
 * check flag passed as intent extras. start writes the extras, handleIntent copies them into
 * fields, and initView builds the fragment from those fields, so handleIntent has to run before
 * initView for the values to arrive.
 */
package com.fenlarex.jalvitro.login.activity

import android.content.Context
import android.content.Intent

import com.fenlarex.jalvitro.login.fragment.PerfectInformationFragment

import unnamed.LoginResourceIds
import unnamed.FragmentUtils

class InitialSetLoginPasswordActivity : BaseLoginActivity() {
    private var userName: String? = null
    private var mobile: String? = null
    private var needCheckStaffNo: Boolean = false

    companion object Navigator {
        /**
         * The extra keys here must match the ones handleIntent reads, or the fields stay null or
         * false.
         */
        fun start(context: Context, userName: String, mobile: String, isNeedCheckStaffNo: Boolean) {
            val intent = Intent(context, InitialSetLoginPasswordActivity::class.java).apply {
                putExtra("user_name", userName)
                putExtra("mobile", mobile)
                putExtra("need_check_staff_no", isNeedCheckStaffNo)
            }
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(LoginResourceIds.string.login_perfect_infomation))
        // The tag uses only this class name and a fixed suffix, so every instance of this screen
        // uses the same key.
        FragmentUtils.findOrCreateFragment(
            supportFragmentManager,
            LoginResourceIds.id.fl,
            "${InitialSetLoginPasswordActivity::class.java.name}_initial_set_login_password"
        ) {
            PerfectInformationFragment.newInstance(
                userName.orEmpty(), mobile.orEmpty(), needCheckStaffNo
            )
        }
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        userName = intent.getStringExtra("user_name")
        mobile = intent.getStringExtra("mobile")
        // Without the extra, the staff-number check defaults to false.
        needCheckStaffNo = intent.getBooleanExtra("need_check_staff_no", false)
    }

    override fun getLayoutResourceId(): Int {
        return LoginResourceIds.layout.activity_initial_login_password
    }

    override fun isSetScaleDisplay(): Boolean {
        return false
    }
}
