/*
 * Shows a login form for a work number, a domain and a password, and passes them to the hosting
 * activity as a JSON object when the login button is pressed. onAttach stores the activity as the
 * login callback. initView wires the buttons and a shared text watcher, then fills the work number
 * and domain from values saved under the WORK_NO approach. submitLogin clears those saved values
 * before each attempt, and saveLoginInputs writes the current ones back; the password is not saved
 * here. The other buttons switch to one-key login, account login or the reset page.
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
import com.fenlarex.jalvitro.login.databinding.FragmentLoginMethodWorkNoPwdBinding

import unnamed.DoLoginCallback
import unnamed.FragmentViewBindingProperty
import unnamed.LoginHelper
import unnamed.LoginLabel
import unnamed.LoginStateListener
import unnamed.LoginWayView
import unnamed.ProtocolHelper
import unnamed.requireFragmentContentView

@LoginLabel("工号登录")
class WorkNoPwdFragment : LoginWayFragment(), LoginWayView, LoginStateListener {

    /**
     * Set only in onAttach, when the context implements DoLoginCallback. While it is null,
     * submitLogin still builds the parameters, but the login call is skipped without any message.
     */
    private var listener: DoLoginCallback? = null
    /**
     * The lambda builds the binding from the fragment's content view, so binding can only be read
     * while that view exists; applyPasswordInputType checks isAdded before it touches binding.
     */
    private val bindingDelegate = FragmentViewBindingProperty { fragment: BaseFragment ->
        FragmentLoginMethodWorkNoPwdBinding.bind(fragment.requireFragmentContentView())
    }
    private val binding by bindingDelegate
    /**
     * Attached to the protocol layout in initView; its check decides whether a login is submitted.
     */
    private val protocolHelper = ProtocolHelper()

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_login_method_work_no_pwd
    }

    override fun applyPasswordInputType() {
        if (!isAdded) return
        binding.passwordInput.content.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    }

    override fun initView() {
        super.initView()
        binding.loginButton.setOnClickListener {
            trackHelper.onButtonClick("立即登录")
            val workNo = binding.workNoInput.contentText
            val domain = binding.domainInput.contentText
            val password = binding.passwordInput.contentText
            // Returns without submitting when checkRequiredFields returns false, and that result
            // comes from protocolHelper.check.
            if (!checkRequiredFields(workNo, domain, password)) return@setOnClickListener
            submitLogin(workNo, domain, password)
        }
        binding.phoneLoginButton.setOnClickListener {
            trackHelper.onButtonClick("手机号码登录")
            loginWithOneKey()
        }
        binding.accountLoginButton.setOnClickListener {
            trackHelper.onButtonClick("账号登录")
            loginWithAccount()
        }
        binding.forgetPasswordButton.setOnClickListener {
            trackHelper.onButtonClick("忘记密码")
            openResetPage()
        }
        protocolHelper.attach(mActivity, binding.protocolLayout.root)
        // One watcher is shared by all three inputs and reads every field on each change. For
        // example, clearing only the password disables the button even when the work number and
        // domain are filled.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val workNo = binding.workNoInput.contentText
                val domain = binding.domainInput.contentText
                val password = binding.passwordInput.contentText
                binding.loginButton.isEnabled =
                    workNo.isNotEmpty() && domain.isNotEmpty() && password.isNotEmpty()
            }
        }
        binding.workNoInput.content.addTextChangedListener(watcher)
        binding.domainInput.content.addTextChangedListener(watcher)
        binding.passwordInput.content.addTextChangedListener(watcher)
        val login = LoginApproach.NormalLogin.WORK_NO
        // Reads the values stored under the keys work_no and domain for the WORK_NO approach;
        // saveLoginInputs writes the same keys.
        val workNo = LoginHelper.getSavedAccount(
            mActivity, login, "work_no"
        )
        val domain = LoginHelper.getSavedAccount(
            mActivity, login, "domain"
        )
        binding.workNoInput.setContentText(workNo)
        binding.domainInput.setContentText(domain)
        binding.domainInput.setIconVisibility(View.GONE)
        binding.workNoInput.setIconVisibility(View.GONE)
    }

    /**
     * Sets both saved values to empty strings before sending, so they stay empty unless
     * saveLoginInputs stores them again. The request uses the keys login_name, password and
     * domain, with this fragment as the state listener.
     */
    private fun submitLogin(workNo: String, domain: String, password: String) {
        val login = LoginApproach.NormalLogin.WORK_NO
        LoginHelper.saveAccount(
            mActivity, login, "work_no", ""
        )
        LoginHelper.saveAccount(
            mActivity, login, "domain", ""
        )
        val param = JsonObject()
        param.addProperty("login_name", workNo)
        param.addProperty("password", password)
        param.addProperty("domain", domain)
        listener?.doLogin(param, login, this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DoLoginCallback) {
            this.listener = context
        }
    }

    private fun checkRequiredFields(
        workNo: String,
        domain: String,
        password: String,
    ): Boolean {
        return protocolHelper.check(mActivity)
    }

    /**
     * Failures are ignored here, so the saved work number and domain stay cleared.
     */
    override fun onLoginFailed(throwable: Throwable, hasDialog: Boolean) {}

    /**
     * Stores the current work number and domain under the same keys that initView reads to fill
     * the form; the password is left out.
     */
    override fun saveLoginInputs() {
        val workNo = binding.workNoInput.contentText
        val domain = binding.domainInput.contentText
        val login = LoginApproach.NormalLogin.WORK_NO
        LoginHelper.saveAccount(
            mActivity, login, "work_no", workNo
        )
        LoginHelper.saveAccount(
            mActivity, login, "domain", domain
        )
    }

    companion object {
        fun create(): WorkNoPwdFragment {
            return WorkNoPwdFragment()
        }
    }
}
