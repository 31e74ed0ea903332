/*
 * Offers login by mobile number and verification code on a login screen that also lets the user
 * switch to staff-number or account login. initView restores the last saved mobile account and
 * hosts a child VerificationCodeFragment, which collects the number and code and hands them back
 * through onLogin. onLogin packs them into a JSON request and passes it to the host activity's
 * DoLoginCallback. This fragment is registered as the LoginStateListener, so a later
 * onLoginSuccess can store the number that was entered.
 */
package com.fenlarex.jalvitro.login.fragment

import android.content.Context
import android.view.View
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.login.presenter.MobileVerificationCodePresenter
import com.fenlarex.jalvitro.utils.PhoneNumberUtils
import unnamed.LoginResourceIds
import unnamed.DoLoginCallback
import unnamed.FragmentViewBindingProperty
import unnamed.FragmentLoginMethodMobileVerificationCodeBinding
import unnamed.LoginHelper
import unnamed.LoginLabel
import unnamed.LoginStateListener
import unnamed.VerificationCodeContract
import unnamed.requireFragmentContentView

@LoginLabel("验证码登录")
class MobileVerificationCodeLoginFragment : LoginWayFragment(),
    VerificationCodeFragment.IMobileVerificationCodeCallback, LoginStateListener {
    /**
     * Assigned only in createPresenter; reading it before that call throws because it is lateinit.
     */
    private lateinit var presenter: VerificationCodeContract.Presenter
    /**
     * Stays null unless the host context implements DoLoginCallback; while null, onLogin builds
     * the request but sends nothing.
     */
    private var listener: DoLoginCallback? = null
    /**
     * Kept so onLoginSuccess can read back the number typed into the child fragment.
     */
    private var verificationCodeFragment: VerificationCodeFragment? = null
    /**
     * Binds against the fragment's content view, so binding is usable only once that view exists,
     * as in initView.
     */
    private val bindingDelegate = FragmentViewBindingProperty { fragment: BaseFragment ->
        FragmentLoginMethodMobileVerificationCodeBinding.bind(requireFragmentContentView(fragment))
    }
    private val binding by bindingDelegate

    private fun onStaffLoginClick(view: View) {
        loginWithWorkNo()
        trackHelper.onButtonClick("工号登录")
    }

    private fun onAccountLoginClick(view: View) {
        loginWithAccount()
        trackHelper.onButtonClick("账号登录")
    }

    override fun getLayoutResourceId(): Int =
        LoginResourceIds.layout.fragment_login_method_mobile_verification_code

    override fun createPresenter(view: VerificationCodeContract.View): VerificationCodeContract.Presenter {
        presenter = VerificationCodeContract.presenterOf(MobileVerificationCodePresenter(view))
        return presenter
    }

    override fun initView() {
        super.initView()
        binding.otherLogin.loginWays.staffNoLogin.setOnClickListener { onStaffLoginClick(it) }
        binding.otherLogin.loginWays.accountLogin.setOnClickListener { onAccountLoginClick(it) }
        // Looks up the account stored under the MOBILE approach and key "mobile", so the child
        // opens with the last used number.
        val currentAccount = LoginHelper.getSavedAccount(
            mActivity,
            LoginApproach.NormalLogin.MOBILE,
            "mobile"
        )
        // Tag built from the class name; it is used both as the child's first argument and as its
        // FragmentManager tag.
        val loginTag =
            MobileVerificationCodeLoginFragment::class.java.name + "_login_by_mobile_verification_code"
        val fragment = VerificationCodeFragment.newInstanceWithMobile(
            loginTag,
            1,
            resources.getString(LoginResourceIds.string.login_btn_login),
            1,
            currentAccount,
            true
        )
        verificationCodeFragment = fragment
        // replace removes whatever already sits in login_by_mobile, so a repeated initView still
        // leaves a single child.
        childFragmentManager.beginTransaction()
            .replace(LoginResourceIds.id.login_by_mobile, fragment, loginTag)
            .commit()

    }

    override fun onLogin(mobile: String, verificationCode: String) {
        val loginApproach = LoginApproach.NormalLogin.MOBILE
        // Overwrites the stored account with an empty string before the attempt. Only
        // onLoginSuccess writes the number back, so after a failed attempt the stored value stays
        // empty.
        LoginHelper.saveAccount(
            mActivity,
            loginApproach,
            "mobile",
            ""
        )
        trackHelper.onButtonClick("立即登录")
        val loginParam = JsonObject()
        // The returned pair holds an optional country code first and the phone second. When first
        // is null, "country_code" is left out of the request.
        PhoneNumberUtils.getPhoneNumberInfo(mobile).also {
            it.first?.run { loginParam.addProperty("country_code", this) }
            loginParam.addProperty("phone", it.second)
        }
        loginParam.addProperty("verify_code", verificationCode)
        // Passes this fragment as the state listener so the success and failure callbacks arrive
        // here.
        listener?.doLogin(loginParam, loginApproach, this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DoLoginCallback)
            listener = context
    }

    /**
     * Does nothing on failure, so the account emptied in onLogin is not restored.
     */
    override fun onLoginFailed(it: Throwable, dialogUi: Boolean) {
    }

    override fun onLoginSuccess() {
        // Falls back to an empty string when the child fragment reference was never set.
        val account = verificationCodeFragment?.getMobileInput() ?: ""
        LoginHelper.saveAccount(
            mActivity, LoginApproach.NormalLogin.MOBILE,
            "mobile", account
        )
    }

    companion object LoginFragmentFactory {
        fun newInstance() = MobileVerificationCodeLoginFragment()
    }
}
