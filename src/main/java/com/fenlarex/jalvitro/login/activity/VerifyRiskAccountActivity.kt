/*
 * Runs the risk-account check and decides between two flows once ParamInjector has filled the
 * public fields. With mode 1 it verifies the account through RxVerifyController and pushes the
 * resulting code to ConfigMessenger. With any other mode it opens the new-password screen with
 * request code 1009 and closes itself. A local broadcast registered in onCreate carries a
 * sessionCode; it stores the code and shows InputPasswordFragment, and a submitted password goes
 * to the presenter together with that sessionCode.
 */
package com.fenlarex.jalvitro.login.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.fenlarex.jalvitro.login.fragment.InputPasswordFragment
import com.fenlarex.jalvitro.login.presenter.VerifyRiskAccountPresenter
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ToastUtil

import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.ParamInjector
import unnamed.PasswordFormatUtils
import unnamed.PaymentContracts
import unnamed.R
import unnamed.RxVerifyController
import unnamed.ResultObserver

/**
 * 风险账号验证页面
 */
@PageAnnotation
@LoginLabel("风险账号")
class VerifyRiskAccountActivity : BaseLoginActivity(), InputPasswordFragment.PasswordListener,
    PaymentContracts.PresenterCallback {

    companion object {

    }

    /**
     * Built during field initialisation with this activity as its callback.
     */
    private val presenter = VerifyRiskAccountPresenter(this)

    @JvmField
    var loginName: String? = null
    @JvmField
    var account: String? = null
    @JvmField
    var riskLevel: Int = 0
    @JvmField
    var mode: Int = 0
    /**
     * Stays null until the broadcast arrives; onPasswordSubmitted then sends an empty string
     * instead.
     */
    @JvmField
    var sessionCode: String? = null

    override fun getLayoutResourceId() = R.layout.activity_verify_risk_account

    override fun initView() {
        // 注入页面参数
        ParamInjector.inject(this)
        if (mode == 1) {
            // Only an emitted code leads anywhere; onError shows a toast and leaves the page open.
            RxVerifyController(this)
                .verify(4, account)
                .subscribe(object: ResultObserver<String>() {
                    override fun onNext(smsCode: String) {
                        handleVerifySuccess(this@VerifyRiskAccountActivity, smsCode)
                    }

                    override fun onError(e: Throwable) {
                        ToastUtil.show(this@VerifyRiskAccountActivity,"验证失败")
                    }

                    override fun onComplete() {
                    }

                })

        } else {
            //跳转到重置密码的页面
            InputNewPwdForRiskAccountActivity.startForResult(this, account ?: "", true, 1009)
            // The activity closes straight after launching; a missing account is passed as an
            // empty string.
            finish()
        }

    }

    private fun showPasswordInput(){
        setHeadTitle(getString(R.string.string_set_password))
        // The tag is the class name plus a fixed suffix, so a fragment the FragmentManager
        // restored after recreation is found and shown rather than a second copy being added.
        val tag = this::class.java.name + "\$\$authentication_verify_risk_account\$\$1"
        val inputPasswordFragment = supportFragmentManager.findFragmentByTag(tag)
        if (inputPasswordFragment == null) {
            val newInstance = InputPasswordFragment.newInstance()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fl, newInstance,tag)
                .commit()
        } else {
            supportFragmentManager
                .beginTransaction()
                .show(inputPasswordFragment)
                .commit()
        }
    }

    override fun onPasswordSubmitted(password: String) {
        presenter.verifyRiskAccountByCode(password,sessionCode ?: "")
    }

    /**
     * Returns (valid, message). The empty check runs first, so a null password never reaches
     * PasswordFormatUtils.
     */
    override fun validatePassword(password: String): Pair<Boolean, String> {
        return if (password.isNullOrEmpty()) {
            Pair(false, getString(R.string.string_passward_not_empty))
        } else{
            // A non-empty password that fails the format check gets the format message; only one
            // passing both checks returns true.
            if(!PasswordFormatUtils.isValidPassword(password)){
                Pair(false, getString(R.string.login_toast_pwd_format_error))
            }else{
                Pair(true, "check succeed")
            }
        }


    }

    private val verifyReceiver = object :BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            // Checks the action again even though the filter already limits it; a missing
            // sessionCode extra becomes an empty string.
            if("authentication_verify_risk_account" == intent.action){
                onSessionCodeReceived(intent.getStringExtra("sessionCode") ?: "")
            }
        }
    }

    private fun onSessionCodeReceived(sessionCode: String) {
        this.sessionCode = sessionCode
        showPasswordInput()
    }

    private fun handleVerifySuccess(context: Context, smsCode: String) {
        ConfigMessenger.push(
            this,
            "account.login.verify_risk_account_succeed",
            object : HashMap<String, String>(1) {
                init {
                    put("session_code", smsCode)
                }
            })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes only when the request-1009 screen reports RESULT_OK; other results leave this
        // page as it is.
        if(requestCode == 1009 && resultCode == RESULT_OK){
           finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so the receiver only lives as long as this
        // activity.
        LocalBroadcastManager
            .getInstance(this)
            .registerReceiver(verifyReceiver, IntentFilter("authentication_verify_risk_account"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(verifyReceiver)
    }
}
