/*
 * Runs the forgotten-password flow in container R.id.fl. It shows a verification page that accepts
 * a phone or an email, then an enterprise choice dialog, then a new-password page. onVerify sends
 * the code presenter's verifyCode_ and the typed code to ForgetPasswordPresenter, and the
 * contract's view callbacks onEnterprisesLoaded, onPasswordModified and onRequestError drive the
 * later steps. Choosing an enterprise stores the session id, user name and enterprise id that
 * onPasswordSubmitted passes to resetPassword. dialogManager handles both pages and gets the first
 * chance at the back press.
 */
package com.fenlarex.jalvitro.login.activity

import android.content.Context
import android.content.Intent

import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.login.constants.LoginApproachType
import com.fenlarex.jalvitro.login.constants.VerificationApproach
import com.fenlarex.jalvitro.login.entity.EnterpriseEntity
import com.fenlarex.jalvitro.login.entity.VerificationViewEntity
import com.fenlarex.jalvitro.login.fragment.ChooseEnterpriseDialogFragment
import com.fenlarex.jalvitro.login.fragment.ForgetPasswordVerificationCodeFragment
import com.fenlarex.jalvitro.login.fragment.InputPasswordFragment
import com.fenlarex.jalvitro.login.presenter.ForgetPasswordPresenter
import com.fenlarex.jalvitro.login.presenter.ForgetPasswordVerificationCodePresenter
import com.fenlarex.jalvitro.utils.ToastUtil

import unnamed.ForgetPasswordContract
import unnamed.FragmentStackManager
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.PasswordFormatUtils
import unnamed.R
import unnamed.VerificationContract

@LoginLabel("忘记密码")
@PageAnnotation
class ForgetLoginPasswordActivity : BaseLoginActivity(), ForgetPasswordVerificationCodeFragment.VerificationListener,
    InputPasswordFragment.PasswordListener, ChooseEnterpriseDialogFragment.EnterpriseChooseListener, ForgetPasswordContract.View {
    /**
     * lateinit, set in createPresenter; onVerify reads it, so a verify before createPresenter
     * would throw.
     */
    private lateinit var verificationCodePresenter: ForgetPasswordVerificationCodePresenter


    private val forgetPasswordPresenter = ForgetPasswordPresenter(this)

    //实际使用的用户名，如果有多个则代表选择后的用户名
    private var userName: String? = null
    /**
     * sessionId and enterpriseId are set only in onEnterpriseSelected; if a password is submitted
     * without that step, they are sent as empty strings.
     */
    private var sessionId: String? = null
    private var enterpriseId: String? = null

    /**
     * Both tags start with the class name. They name the two pages for dialogManager, and
     * verificationTag is also reused as countDownKey in the verification page data.
     */
    private val verificationTag: String = ForgetLoginPasswordActivity::class.java.name + "##account_forget_login_password_verification_code"
    private val passwordTag: String = ForgetLoginPasswordActivity::class.java.name + "##account_forget_login_password_input_password"

    override fun getLayoutResourceId() = R.layout.activity_forget_login_password

    override fun createPresenter(view: VerificationContract.View): VerificationContract.Presenter {
        verificationCodePresenter = ForgetPasswordVerificationCodePresenter(view)
        return VerificationContract.presenterOf(verificationCodePresenter)
    }

    /**
     * Declared after createPresenter, but like every property it is initialised at construction,
     * before initView uses it.
     */
    private val dialogManager = FragmentStackManager.create()

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.string_find_loginpassword))
        //展示验证码输入界面
        showVerificationCodeFragment()
    }

    override fun isSetScaleDisplay(): Boolean {
        return false
    }

    private fun showVerificationCodeFragment() {
        // The lambda supplies the page to showOrAddFragment: it accepts email and mobile input,
        // offers SMS only for mobile, and uses scene 2.
        dialogManager.showOrAddFragment(supportFragmentManager, R.id.fl, verificationTag, {
            val submitText = resources.getString(R.string.string_login_next)
            val verificationTitle = resources.getString(R.string.string_verify_mode)
            val verificationHint = resources.getString(R.string.hint_input_phone_email)
            val viewData = VerificationViewEntity(
                inputViewLabel = verificationTitle,
                inputViewHint = verificationHint,
                inputViewType = VerificationApproach.InputViewType.EMAIL_AND_MOBILE,
                countDownKey = verificationTag,
                mobileSupportType = VerificationApproach.MobileVerificationType.ONLY_SMS,
                buttonDesc = submitText,
                scene = 2
            )
            ForgetPasswordVerificationCodeFragment.newInstance(verificationEntity = viewData)
        }, true)
    }

    private fun showPasswordInputFragment() {
        dialogManager.showOrAddFragment(supportFragmentManager, R.id.fl, passwordTag, {
            InputPasswordFragment.newInstance()
        }, false)
    }

    /**
     * Checks run in order, so "" gets the not-empty message rather than the format error, and only
     * text that passes isValidPassword yields (true, "check succeed"). The second value is the
     * message for the failure.
     */
    override fun validatePassword(password: String): Pair<Boolean, String> {
        return if (password.isNullOrEmpty()) {
            Pair(false, getString(R.string.string_passward_not_empty))
        } else if (!PasswordFormatUtils.isValidPassword(password)) {
            Pair(false, getString(R.string.login_toast_pwd_format_error))
        } else {
            Pair(true, "check succeed")
        }
    }

    /**
     * Null fields are sent as empty strings, which is the case when no enterprise was chosen
     * before the submit.
     */
    override fun onPasswordSubmitted(password: String) {
        forgetPasswordPresenter.resetPassword(
            username = userName ?: "",
            password = password,
            sessionId = sessionId ?: "",
            enterpriseId = enterpriseId ?: ""
        )
    }

    override fun onPasswordCleared() {
    }

    /**
     * mobile is not forwarded; the presenter gets only the code session id and the typed code.
     */
    override fun onVerify(mobile: String, verificationCode: String) {
        forgetPasswordPresenter.verifyForgetPassword(verificationCodePresenter.verifyCode_, verificationCode);
    }

    override fun onPasswordModified() {
        ToastUtil.show(this, getString(R.string.login_forget_password_modify_succeed))
        // Success closes the activity, which ends the whole flow.
        finish()
    }

    override fun onRequestError(throwable: Throwable) {
        // The toast shows the throwable's message, which may be null.
        ToastUtil.show(this, throwable.message)
    }

    override fun onEnterprisesLoaded(sessionId: String, enterprises: MutableList<EnterpriseEntity>) {
        // Hands the dialog a new list holding the same entries instead of the list the callback
        // received.
        val enterprisesList = mutableListOf<EnterpriseEntity>()
        enterprisesList.addAll(enterprises)
        ChooseEnterpriseDialogFragment.newInstance(
            enterprisesList,
            sessionId,
            "userName",
            LoginApproach.AccountInitialLogin.INITIAL_PASSWORD,
            getString(R.string.login_forget_password_choose_enterpries_label)
        ).show(supportFragmentManager, "ForgetPasswordChooseEnterpriseDialog")
    }

    /**
     * Stores the chosen account's session, name and id, then moves to the password page.
     */
    override fun onEnterpriseSelected(sessionId: String, entity: EnterpriseEntity) {
        this.sessionId = sessionId
        userName = entity.username
        enterpriseId = entity.id
        showPasswordInputFragment()
    }

    override fun onEnterpriseChosen(
        entity: EnterpriseEntity,
        sessionId: String,
        loginApproachType: LoginApproachType
    ) {
        // This dialog callback funnels into onEnterpriseSelected; loginApproachType is ignored.
        onEnterpriseSelected(sessionId, entity)
    }

    override fun onBackPressed() {
        // When popBackStack returns true, dialogManager consumed the press; only otherwise does
        // the activity handle back and close.
        if (dialogManager.popBackStack(supportFragmentManager)) {
            return
        }
        super.onBackPressed()
    }

    companion object Launcher {
        fun launch(context: Context) = context.run {
            startActivity(Intent(this, ForgetLoginPasswordActivity::class.java))
        }
    }
}
