/*
 * Page for turning on fingerprint payment, which finishes in two stages. A successful biometric
 * prompt only pushes the open_biological_auth route. The session code later comes back as a local
 * broadcast from startTouchPayTip, and this page passes it to FingerprintPresenter. The presenter
 * reports back through onSessionReady or onSessionFailed, and only the ready case stores the
 * enablement and closes the page. Before any of this, a profile with payVerification set to 1 is
 * blocked ahead of the enrollment check.
 */
package com.fenlarex.fingerprint.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.fingerprint.presenter.FingerprintPresenter
import unnamed.FingerprintPayPrefs
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.SessionContract
import unnamed.UserSession

/**
 * 指纹开通提示页
 */
@LoginLabel("指纹开启验证设置")
@PageAnnotation
class TouchPayTipActivity : OpenBiometricActivity(), View.OnClickListener, SessionContract.SessionView {

    companion object {
        private const val ACTION_AUTH_FP_OPEN_SUCCEED = "action_authentication_fp_open_succeed"
        /**
         * Launches nothing; it sends a local broadcast, which has an effect only while an instance
         * sits between onCreate and onDestroy with its receiver registered.
         */
        fun startTouchPayTip(context: Context, sessionCode: String) {
            val intent = Intent()
            intent.action = ACTION_AUTH_FP_OPEN_SUCCEED
            intent.putExtra("session_code", sessionCode)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * The presenter is built on the first session submission, with this activity as its view.
     */
    private val presenterLazy: Lazy<FingerprintPresenter> = lazy { (FingerprintPresenter(this))
    }

    // Receives the session code once biometric opening has been verified
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_AUTH_FP_OPEN_SUCCEED == intent.action) {
                // A missing extra becomes an empty string and is still submitted.
                submitSessionCode(intent.getStringExtra("session_code") ?: "")
            }
        }
    }

    private fun submitSessionCode(sessionCode: String) {
        getPresenter().verifySession(sessionCode)
    }

    private fun getPresenter(): FingerprintPresenter {
        return presenterLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter()
        filter.addAction(ACTION_AUTH_FP_OPEN_SUCCEED)
        // The receiver is registered here and removed in onDestroy, so broadcasts sent outside
        // that window are dropped.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    override fun isVerificationRequired(): Boolean {
        // The setting is turned into a string and parsed. For example, "1" shows the toast and
        // returns true, which stops the confirm flow. "0" returns false, and the base class goes
        // on to the enrollment check.
        var payVerification = UserSession.getInstance().profile.getSettings().payVerification.toString()
        if (!TextUtils.isEmpty(payVerification) && payVerification.toInt() == 1) {
            ToastUtil.show(context, R.string.toast_not_verifycation)
            return true
        }
        return false
    }

    override fun onAuthenticationSucceeded() {
        pushBiometricOpenEvent()
    }

    private fun pushBiometricOpenEvent() {
        ConfigMessenger.push(this, "account.security.open_biological_auth")
    }

    override fun getTitleText(): String {
        return getString(R.string.string_open_fingerprint)
    }

    override fun getSubtitleText(): String {
        return getString(R.string.string_started_can_use_fingerprint_payment)
    }

    /**
     * Success records fingerprint pay as enabled, confirms with a toast and closes the page with
     * the base slide animation. Failure keeps the page open so the user can confirm again.
     */
    override fun onSessionReady() {
        loadingHelper.hideLoading()
        FingerprintPayPrefs.enableFingerprintPay(this)
        ToastUtil.show(context, R.string.toast_open_success)
        finish()
    }
    override fun onSessionFailed() {
        loadingHelper.hideLoading()
        ToastUtil.show(context, R.string.toast_enable_touchpay_faild)
    }

}
