/*
 * Collects a new password and sends it to VerifyRiskAccountPresenter along with either a session
 * id or a code. The caller picks the mode in start or startForResult, and handleIntent stores it.
 * initView adds an InputPasswordFragment, whose listener calls reach validatePassword and then
 * onPasswordSubmitted here. Each finish call sets RESULT_OK.
 */
package com.fenlarex.jalvitro.login.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.fenlarex.jalvitro.login.fragment.InputPasswordFragment
import com.fenlarex.jalvitro.login.presenter.VerifyRiskAccountPresenter

import unnamed.LoginResourceIds
import unnamed.FragmentUtils
import unnamed.PasswordFormatUtils
import unnamed.PaymentContracts

class InputNewPwdForRiskAccountActivity : BaseLoginActivity(), InputPasswordFragment.PasswordListener,
    PaymentContracts.PresenterCallback {
    /**
     * Holds either a session id or a code, depending on useSessionId; both use the same extra key.
     */
    private var sessionCode: String? = null
    private var useSessionId = false

    companion object Navigator {

        @JvmStatic
        fun start(context: Context, sessionCode: String?, useSessionId: Boolean) {
            val intent = Intent(context, InputNewPwdForRiskAccountActivity::class.java)
            intent.putExtra("session_code", sessionCode)
            intent.putExtra("use_session_id", useSessionId)
            context.startActivity(intent)
        }

        /**
         * Only this entry point delivers the result set in finish back to a caller; start uses
         * plain startActivity.
         */
        @JvmStatic
        fun startForResult(context: Activity, sessionCode: String?, useSessionId: Boolean, requestCode: Int) {
            val intent = Intent(context, InputNewPwdForRiskAccountActivity::class.java)
            intent.putExtra("session_code", sessionCode)
            intent.putExtra("use_session_id", useSessionId)
            context.startActivityForResult(intent, requestCode)
        }

    }

    /**
     * Created with this activity as its callback during construction, before handleIntent has
     * stored the session values.
     */
    private val presenter = VerifyRiskAccountPresenter(this)
    override fun onPasswordSubmitted(password: String) {
        if (useSessionId) {
            // A null session value is sent as an empty string rather than rejected.
            presenter.verifyRiskAccountBySessionId(password, sessionCode ?: "")
        } else {
            presenter.verifyRiskAccountByCode(password, sessionCode ?: "")
        }
    }

    override fun finish() {
        // Runs on every finish, whatever the reason, so the result code alone does not tell a
        // caller that verification succeeded.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * The checks run in order and stop at the first failure. An empty input gives the not-empty
     * message, and a nonempty input that fails PasswordFormatUtils gives the format error. Only a
     * password that passes both checks yields true with the fixed text "check succeed".
     */
    override fun validatePassword(password: String): Pair<Boolean, String> {
        return if (TextUtils.isEmpty(password)) {
            Pair(false, getString(LoginResourceIds.string.string_passward_not_empty))
        } else if (!PasswordFormatUtils.isValidPassword(
                password
            )
        ) {
            Pair(false, getString(LoginResourceIds.string.login_toast_pwd_format_error))
        } else {
            Pair(true, "check succeed")
        }
    }

    override fun getLayoutResourceId(): Int {
        return LoginResourceIds.layout.layout_input_new_pwd
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        sessionCode = intent.getStringExtra("session_code")
        useSessionId = intent.getBooleanExtra("use_session_id", false)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(LoginResourceIds.string.string_set_password))
        val clz = InputNewPwdForRiskAccountActivity::class.java
        FragmentUtils.findOrCreateFragment(
            supportFragmentManager, LoginResourceIds.id.fl,
            "${clz.name}\$\$authentication_verify_risk_account\$\$1"
        ) {
            InputPasswordFragment.newInstance()
        }
    }

    override fun isSetScaleDisplay(): Boolean {
        return false
    }
}
