/*
 * Lets a user who signed in with an account attach a mobile number, hosting a
 * VerificationCodeFragment that collects the number and the code. launch writes the intent extras
 * and handleIntent reads them. When the fragment reports a submission through onLogin,
 * reset_password picks the branch: when true, everything goes to InitialLoginPasswordActivity, and
 * when false, it goes to BindMobilePresenter in this activity. The session id for both branches is
 * verifyCode_ of the presenter built in createPresenter.
 */
package com.fenlarex.jalvitro.login.activity

import android.content.Context
import android.content.Intent

import com.fenlarex.jalvitro.login.fragment.VerificationCodeFragment
import com.fenlarex.jalvitro.login.presenter.BindMobilePresenter
import com.fenlarex.jalvitro.login.presenter.BindMobileVerificationCodePresenter
import com.fenlarex.jalvitro.utils.ToastUtil

import unnamed.LoginContracts
import unnamed.R
import unnamed.VerificationCodeContract

class BindMobileActivity : BaseLoginActivity(), VerificationCodeFragment.IMobileVerificationCodeCallback, VerificationCodeFragment.MobileFormatterCallback,
        LoginContracts.LoginCallbacks {
    /**
     * lateinit, so onLogin only works after createPresenter has run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var verificationCodePresenter: BindMobileVerificationCodePresenter
    private var userName: String? = null
    private var password: String? = null
    private var resetPassword = false
    private val bindMobilePresenter = BindMobilePresenter(this)

    /**
     * Default 1 matches the default in handleIntent, so a launch without login_type behaves as
     * type 1.
     */
    private var loginType = 1;

    override fun getLayoutResourceId() = R.layout.activity_bind_mobile

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        userName = intent.getStringExtra("user_name")
        password = intent.getStringExtra("password")
        resetPassword = intent.getBooleanExtra("reset_password", false);
        loginType = intent.getIntExtra("login_type", 1);
    }

    override fun createPresenter(view: VerificationCodeContract.View): VerificationCodeContract.Presenter {
        verificationCodePresenter = BindMobileVerificationCodePresenter(view)
        return VerificationCodeContract.presenterOf(verificationCodePresenter)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.string_login_bind_mobile))
        // A fixed tag lets a fragment that the FragmentManager restored after recreation be found
        // again, so a second copy is not added on top.
        val tag = BindMobileActivity::class.java.name + "bind_mobile"
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        val submitText: String;
        // In the reset flow the button reads next because another screen follows; plain binding
        // confirms here.
        if (!resetPassword) {
            submitText = resources.getString(R.string.login_bind_mobile_confirm);
        } else {
            submitText = resources.getString(R.string.string_login_next);
        }
        if (fragment == null) {
            val verificationCodeFragment = VerificationCodeFragment.newInstance("bind_mobile_initial", 1, submitText, 2)
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fl, verificationCodeFragment, tag)
                    .commit()
        } else {
            supportFragmentManager.beginTransaction()
                    .show(fragment)
                    .commit()
        }
    }

    override fun isSetScaleDisplay(): Boolean {
        return false
    }

    override fun onLogin(mobile: String, verificationCode: String) {
        // The session id comes from the code presenter, not from the fragment.
        val sessionId: String = verificationCodePresenter.verifyCode_
        if (resetPassword) {
            // A null user name is sent as an empty string, and the staff number check is switched
            // off for this path.
            InitialLoginPasswordActivity.launch(this, userName ?: "", mobile, verificationCode, sessionId, loginType, false);
        } else {
            // Nullable userName and password pass through unchanged; they are null when launch
            // left them out.
            bindMobilePresenter.initialLoginPassword(userName, password, mobile, verificationCode, sessionId, loginType)
        }
    }

    override fun dismissErrorView() {
    }

    override fun getContentType(): Int {
        return 0
    }

    /**
     * Only emptiness is checked: any non-empty text is accepted, and an empty one shows a toast
     * and returns false.
     */
    override fun isMobileFormatValid(mobile: String): Boolean {
        if (mobile.isEmpty()) {
            ToastUtil.show(this, getString(R.string.login_mobile_is_empty))
            return false;
        }
        return true;
    }

    companion object Launcher {
        /**
         * 账户登录后跳转至绑定手机页面
         * @param context 上下文
         * @param userName 用户名
         * @param password 密码
         * @param needResetPassword 是否需要重置密码，false为绑定手机流程，true为绑定并重置密码流程
         * @param type 初始登录方式
         */
        fun launch(context: Context, userName: String?, password: String?, needResetPassword: Boolean, type: Int) {
            val intent = Intent(context, BindMobileActivity::class.java);
            // Extras are put only when non-null, so handleIntent reads null for a missing name or
            // password.
            if (userName != null) {
                intent.putExtra("user_name", userName)
            }
            if (password != null) {
                intent.putExtra("password", password)
            }
            intent.putExtra("reset_password", needResetPassword);
            intent.putExtra("login_type", type)
            context.startActivity(intent)
        }
    }

}
