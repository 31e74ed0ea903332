/*
 * Completes a first login by collecting a mobile verification when needed and a new login
 * password, with an optional staff number field. login_type picks the entry page: 1 starts at
 * verification, and any other value goes straight to the password page. Each page shown is pushed
 * on fragmentStack. onLogin saves the mobile, code and session id from verification, hides that
 * page and shows the password page, and onBackPressed unwinds that step. onPasswordSubmitted sends
 * the saved values plus the staff number to BindMobilePresenter.
 */
package com.fenlarex.jalvitro.login.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.login.constants.LoginApproachType
import com.fenlarex.jalvitro.login.fragment.InputPasswordFragment
import com.fenlarex.jalvitro.login.fragment.VerificationCodeFragment
import com.fenlarex.jalvitro.login.presenter.BindMobilePresenter
import com.fenlarex.jalvitro.login.presenter.BindMobileVerificationCodePresenter
import com.fenlarex.jalvitro.utils.ToastUtil

import java.util.Stack

import unnamed.FragmentUtils
import unnamed.LoginContracts
import unnamed.LoginSuccessHandler
import unnamed.PasswordErrorView
import unnamed.PasswordFormatUtils
import unnamed.R
import unnamed.VerificationCodeContract

class InitialLoginPasswordActivity : BaseLoginActivity(), VerificationCodeFragment.IMobileVerificationCodeCallback, InputPasswordFragment.PasswordListener,
        InputPasswordFragment.PasswordHost, LoginSuccessHandler.LoginSuccessView, LoginContracts.LoginCallbacks {

    private var userName: String? = null
    private var sessionId: String? = null

    /**
     * mobile and verificationCode come from the extras and are overwritten by onLogin when the
     * verification page submits.
     */
    private var mobile: String? = null
    private var verificationCode: String? = null
    /**
     * Stays null until createPresenter runs; if onLogin runs before that, sessionId becomes null.
     */
    private var verificationCodePresenter: BindMobileVerificationCodePresenter? = null
    /**
     * When true, createInputView adds the staff number field, and isButtonEnabled then requires
     * text in it.
     */
    private var needCheckStaffNo = false

    private var loginType: Int = 1;
    private val bindMobilePresenter = BindMobilePresenter(this);
    private var staffNoInput: GatInputView? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_initial_login_password
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        userName = intent.getStringExtra("user_name")
        sessionId = intent.getStringExtra("session_id")
        mobile = intent.getStringExtra("mobile")
        loginType = intent.getIntExtra("login_type", 1)
        verificationCode = intent.getStringExtra("verification_code");
        needCheckStaffNo = intent.getBooleanExtra("is_need_check_staff_no", false);
    }

    override fun createPresenter(view: VerificationCodeContract.View): VerificationCodeContract.Presenter {
        verificationCodePresenter = BindMobileVerificationCodePresenter(view)
        return VerificationCodeContract.presenterOf(verificationCodePresenter!!)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.login_perfect_infomation))
        if (loginType == 1) {
            showVerificationFragment()
        } else {
            showPasswordFragment()
        }
    }

    private val verificationFragmentTag = InitialLoginPasswordActivity::class.java.name + "InitialLoginPassword_verification_mobile"

    private fun showVerificationFragment() {
        val submitText = resources.getString(R.string.string_login_next)
        // With no mobile in the extras, the page gets an empty number and mobileEmpty set to true;
        // otherwise the given mobile is passed in.
        val mobileEmpty = mobile.isNullOrEmpty()
        val verificationCodeFragment = FragmentUtils.findOrCreateFragment(supportFragmentManager, R.id.fl, verificationFragmentTag, {
            VerificationCodeFragment.newInstanceWithMobile(verificationFragmentTag, 1, submitText, 2, mobile
                    ?: "", mobileEmpty)
        })
        // Only a non-null fragment is pushed, so the stack counted by onBackPressed never holds
        // null.
        if (verificationCodeFragment != null) {
            fragmentStack.push(verificationCodeFragment)
        }
    }

    /**
     * Holds verification under password after onLogin; a size of 2 is the state that onBackPressed
     * unwinds.
     */
    private var fragmentStack = Stack<Fragment>()


    private val passwordFragmentTag = InitialLoginPasswordActivity::class.java.name + "InitialLoginPassword_set_new_login_password"

    private fun showPasswordFragment() {
        val passwordFragment = FragmentUtils.findOrCreateFragment(supportFragmentManager, R.id.fl, passwordFragmentTag, {
            // loader is assigned here when created, and below when the fragment is found.
            InputPasswordFragment.newInstance().also { loader = it }
        })
        if (passwordFragment != null) {
            loader = passwordFragment as? PasswordErrorView
            fragmentStack.push(passwordFragment)
        }
    }

    private fun removeVerificationFragment() {
        // The fragment stays on fragmentStack, so onBackPressed can show it again.
        FragmentUtils.hideFragmentByTag(supportFragmentManager, verificationFragmentTag)
    }

    override fun onApproachChosen(loginApproach: LoginApproachType) {
        ToastUtil.show(this, getString(R.string.login_forget_password_modify_succeed))
    }

    /**
     * Set by showPasswordFragment; until then dismissErrorView does nothing and yields Unit.
     */
    private var loader: PasswordErrorView? = null
    override fun dismissErrorView() = loader?.clearError() ?: Unit

    /**
     * Emptiness is checked before format, so "" yields the not-empty message, and only text that
     * passes isValidPassword yields (true, "check succeed").
     */
    override fun validatePassword(password: String): Pair<Boolean, String> = if (password.isNullOrEmpty()) {
        Pair(false, getString(R.string.string_passward_not_empty))
    } else if (!PasswordFormatUtils.isValidPassword(password)) {
        Pair(false, this.getString(R.string.login_toast_pwd_format_error))
    } else {
        Pair(true, "check succeed")
    }


    override fun onPasswordSubmitted(password: String) {
        // userName, mobile and sessionId become "" when null. verificationCode and the staff
        // number pass through as null when absent, and the staff number is always null unless
        // createInputView added the field.
        bindMobilePresenter.initialLoginPassword(userName ?: "", password, mobile ?: "", verificationCode, sessionId ?: "", loginType, staffNoInput?.contentText)
    }

    override fun onLogin(mobile: String, verificationCode: String) {
        this.mobile = mobile
        this.verificationCode = verificationCode
        // The session id now comes from the verification presenter and replaces the one from the
        // extras.
        sessionId = verificationCodePresenter?.verifyCode_
        removeVerificationFragment()
        showPasswordFragment()
    }

    override fun createInputView(parent: LinearLayout): GatInputView? {
        // Inflates the staff number layout, whose root is cast to GatInputView (the cast throws if
        // it is anything else). It inserts the view at index 1 of parent and keeps it for submit
        // and isButtonEnabled.
        val staffNoInput = if (needCheckStaffNo) {
            val staffNoViewWrap = LayoutInflater.from(this)
                    .inflate(R.layout.layout_staff_no_check, parent, false);
            val newStaffNoInput = staffNoViewWrap as GatInputView;
            this.staffNoInput = newStaffNoInput;
            parent.addView(newStaffNoInput, 1);
            newStaffNoInput
        } else {
            null
        }
        return staffNoInput
    }

    override fun onBackPressed() {
        // Back hides the password page and shows verification. Only the password entry is
        // popped, which leaves verification on the stack.
        if (fragmentStack.size == 2) {
            val first = fragmentStack.pop()
            FragmentUtils.hideFragment(supportFragmentManager, first)
            FragmentUtils.showFragment(supportFragmentManager, fragmentStack.peek())
        } else {
            super.onBackPressed()
        }
    }

    override fun isSetScaleDisplay() = false;
    override fun isButtonEnabled(): Boolean {
        // Elvis binds tighter than >, so this reads (length ?: 1) > 0. With no staff field or null
        // text the result is 1 > 0, true; with an empty staff field it is 0 > 0, false.
        return staffNoInput?.contentText?.length ?: 1 > 0;
    }

    companion object Launcher {
        /**
         * @param context 上下文
         * @param userName 用户名
         * @param mobile 手机号
         * @param verificationCode 验证码，如果有就传
         * @param sessionId 验证码ID
         */
        fun launch(context: Context, userName: String, mobile: String, verificationCode: String?, sessionId: String, loginType: Int, isNeedCheckStaffNo: Boolean) {
            val intent = Intent(context, InitialLoginPasswordActivity::class.java)
            intent.putExtra("user_name", userName)
            intent.putExtra("session_id", sessionId)
            // The code is optional; when it is absent, handleIntent reads null and
            // onPasswordSubmitted passes null on.
            if (verificationCode != null)
                intent.putExtra("verification_code", verificationCode)
            intent.putExtra("mobile", mobile);
            intent.putExtra("login_type", loginType);
            intent.putExtra("is_need_check_staff_no", isNeedCheckStaffNo);
            context.startActivity(intent)
        }
    }

}
