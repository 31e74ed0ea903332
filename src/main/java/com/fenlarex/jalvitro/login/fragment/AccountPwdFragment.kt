/*
 * Shows the account-and-password login form, keeps the login button enabled only while both fields
 * have text, and fills in the last saved account name. Tapping the button checks the agreement box
 * through AgreementHelper. It then hands a JSON body with login_name and password to the host
 * activity's DoLoginCallback, passing this fragment back as the LoginStateListener. On success the
 * typed account is saved again, and the other links log a tracking click before calling the
 * LoginWayFragment routes.
 */
package com.fenlarex.jalvitro.login.fragment

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.login.R
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.login.databinding.FragmentLoginMethodAccountPwdBinding

import unnamed.AgreementHelper
import unnamed.DoLoginCallback
import unnamed.FragmentViewBindingProperty
import unnamed.LoginHelper
import unnamed.LoginLabel
import unnamed.LoginPageView
import unnamed.LoginStateListener
import unnamed.requireFragmentContentView

@LoginLabel("账号登录")
class AccountPwdFragment : LoginWayFragment(), LoginPageView, LoginStateListener {
    private val binding by FragmentViewBindingProperty { fragment: BaseFragment ->
        FragmentLoginMethodAccountPwdBinding.bind(requireFragmentContentView(fragment))
    }

    /**
     * Set only in onAttach, when the host activity implements DoLoginCallback; if it stays null,
     * requestLogin sends nothing.
     */
    private var loginCallback: DoLoginCallback? = null
    private val agreementHelper = AgreementHelper()

    companion object {
        fun newInstance(): AccountPwdFragment {
            return AccountPwdFragment()
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_login_method_account_pwd

    override fun initView() {
        super.initView()
        binding.let {
            it.loginButton.setOnClickListener { onLoginClicked(it) }
            it.mobileMethodText.setOnClickListener { onPhoneLoginClicked(it) }
            it.workNoMethodText.setOnClickListener { onJobNumberLoginClicked(it) }
            it.forgetPasswordText.setOnClickListener { onForgotPasswordClicked(it) }
            val root = it.loginPolicyCheck.root
            agreementHelper.bind(mActivity, root)
        }

        // 文字输入监听
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val account = binding.loginAccountInput.contentText
                val password = binding.loginPasswordInput.contentText
                binding.loginButton.isEnabled = account.isNotEmpty() && password.isNotEmpty()
            }
        }
        binding.loginAccountInput.content.addTextChangedListener(textWatcher)
        binding.loginPasswordInput.content.addTextChangedListener(textWatcher)

        // 设置账号
        val account = LoginHelper.getSavedAccount(mActivity, LoginApproach.NormalLogin.ACCOUNT, "account")
        binding.loginAccountInput.setContentText(account)
        binding.loginAccountInput.setIconVisibility(View.GONE)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is DoLoginCallback) {
            loginCallback = context
        }
    }

    private fun isAgreementChecked(account: String, password: String): Boolean {
        return agreementHelper.isAgreed(mActivity)
    }

    private fun requestLogin(account: String, password: String) {
        val loginApproach = LoginApproach.NormalLogin.ACCOUNT
        // Clears the stored account before the request; it is written back only by
        // saveAccountName, so nothing is saved unless onLoginSuccess runs.
        LoginHelper.saveAccount(mActivity, loginApproach, "account", "")

        val param = JsonObject().apply {
            addProperty("login_name", account)
            addProperty("password", password)
        }

        loginCallback?.doLogin(param, loginApproach, this)
    }

    override fun setPasswordInputType() {
        // Returns early while the fragment is not added, since the view binding would then have no
        // view to change.
        if (!isAdded) return
        binding.loginPasswordInput.content.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    }

    private fun attemptLogin() {
        val account = binding.loginAccountInput.contentText
        val password = binding.loginPasswordInput.contentText
        // Stops before any request is made when the agreement has not been accepted.
        if (!isAgreementChecked(account, password)) return

        // 开始请求数据
        requestLogin(account, password)
    }

    override fun onRequestError(t: Throwable, showReLoginHinter: Boolean) {
    }

    override fun onLoginSuccess() = saveAccountName()

    override fun saveAccountName() {
        val account = binding.loginAccountInput.contentText
        LoginHelper.saveAccount(mActivity, LoginApproach.NormalLogin.ACCOUNT, "account", account)
    }

    /**
     * Each click handler first logs its label with the tracking helper and then acts.
     */
    fun onLoginClicked(view: View) {
        getTrackHelper().onButtonClick("立即登录")
        attemptLogin()
    }

    fun onPhoneLoginClicked(view: View) {
        getTrackHelper().onButtonClick("手机号码登录")
        loginWithOneKey()
    }

    fun onJobNumberLoginClicked(view: View) {
        getTrackHelper().onButtonClick("工号登录")
        loginWithWorkNo()
    }

    fun onForgotPasswordClicked(view: View) {
        getTrackHelper().onButtonClick("忘记密码")
        openResetPage()
    }
}
