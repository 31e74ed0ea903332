/*
 * Runs the mobile verification-code login for trial accounts. initView places a
 * VerificationCodeFragment labelled with the try-login button text into try_login_rl. When the
 * child returns a number and code through onLogin, this fragment builds the same JSON shape as
 * normal mobile login, with an optional country_code plus phone and verify_code. It sends that
 * request to the host's DoLoginCallback under TryAccountLogin.MOBILE. No state listener is passed,
 * so nothing is saved on success here.
 */
package com.fenlarex.jalvitro.login.fragment

import android.content.Context
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.login.presenter.MobileVerificationCodePresenter
import com.fenlarex.jalvitro.utils.PhoneNumberUtils
import unnamed.LoginResourceIds
import unnamed.DoLoginCallback
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.VerificationCodeContract

@PageAnnotation
@LoginLabel("试用账号_验证码登录")
class MobileVerificationCodeTryLoginFragment : BaseFragment(),
    VerificationCodeFragment.IMobileVerificationCodeCallback {

    /**
     * Set in onAttach only when the host implements DoLoginCallback; while it is null, login
     * requests are dropped.
     */
    private var listener: DoLoginCallback? = null
    private lateinit var presenter: VerificationCodeContract.Presenter

    override fun onLogin(mobile: String, verificationCode: String) {
        val loginParam = JsonObject()
        PhoneNumberUtils.getPhoneNumberInfo(mobile).also {
            // The country code is added only when the parsed pair carries one.
            it.first?.run { loginParam.addProperty("country_code", this) }
            loginParam.addProperty("phone", it.second)
        }
        loginParam.addProperty("verify_code", verificationCode)
        // Uses the overload without a listener, so the login outcome is not reported back to this
        // fragment.
        listener?.doLogin(loginParam, LoginApproach.TryAccountLogin.MOBILE)
    }

    override fun getLayoutResourceId(): Int {
        return LoginResourceIds.layout.fragment_mobile_verification_code_try_login
    }

    override fun createPresenter(view: VerificationCodeContract.View): VerificationCodeContract.Presenter {
        presenter = VerificationCodeContract.presenterOf(MobileVerificationCodePresenter(view))
        return presenter
    }

    override fun initView() {
        super.initView()
        // This class-based tag is used in the FragmentManager, while the child itself receives the
        // fixed key string below.
        val tryLoginTag =
            MobileVerificationCodeTryLoginFragment::class.java.name + "_try_login_by_mobile_verification_code"
        val btnTxt = resources.getString(LoginResourceIds.string.login_btn_try_login)

        val fragment = VerificationCodeFragment.newInstance(
            "try_login_by_mobile_verification_code_key",
            1,
            btnTxt,
            2
        )
        // replace clears anything already in try_login_rl before adding the child.
        childFragmentManager.beginTransaction()
            .replace(LoginResourceIds.id.try_login_rl, fragment, tryLoginTag)
            .commit()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DoLoginCallback)
            listener = context
    }

    companion object TryLoginFragmentFactory {
        fun newInstance() = MobileVerificationCodeTryLoginFragment()
    }

}
