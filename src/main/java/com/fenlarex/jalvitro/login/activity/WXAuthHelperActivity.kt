/*
 * Runs a WeChat Open SDK authorisation and reports every outcome through WxAuthManager.sendResult,
 * tagged with the loginType read from the intent. If WeChat is not installed, initView reports
 * -101. Otherwise it registers a WXHelper broadcast receiver and sends a SendAuth request carrying
 * a random state. When loginType is not 0, a successful reply is accepted only if its state
 * matches, and the code then goes to the presenter, whose callbacks report the result and close
 * the page. Any touch cancels with -2.
 */
package com.fenlarex.jalvitro.login.activity

import android.content.Intent
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import java.security.SecureRandom

import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.login.presenter.WXAuthHelperPresenter
import com.fenlarex.jalvitro.wechat.WXHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import unnamed.AuthContract
import unnamed.WxAuthManager

/**
 * 此activity用于微信鉴权
 */

class WXAuthHelperActivity : BaseActivity(), AuthContract.AuthCallback {

    companion object {
        /**
         * The type is read back as loginType in handleIntent.
         */
        fun createIntent(activity: AppCompatActivity, type: Int): Intent {
            val intent = Intent(activity, WXAuthHelperActivity::class.java)
            intent.putExtra("key_type", type)
            return intent
        }
    }

    private val appApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
    }

    private val wxHelper by lazy {
        WXHelper(this)
    }

    private val presenter by lazy {
        WXAuthHelperPresenter(this)
    }


    private var loginType: Int = 0

    override fun getLayoutResourceId(): Int = 0


    override fun handleIntent(intent: Intent?) {
        // Falls back to 0 when the intent or the extra is missing.
        loginType = intent?.getIntExtra("key_type", 0) ?: 0

    }


    override fun initView() {
        hideActionBar()
        appApi.registerApp("YOUR_WECHAT_APP_ID")
        if (!appApi.isWXAppInstalled) {
            // Reported before any receiver is registered, so no reply can follow.
            WxAuthManager.sendResult(loginType, null, -101)
            finish()
            return
        }
        wxHelper.registerBroadcast { _, intent ->
            if (intent?.extras == null) {
                return@registerBroadcast
            }
            val code = intent.getIntExtra("key_code", 0)
            val authCode = intent.getStringExtra("key_auth_code")
            when {
                // For loginType 0 the reply is forwarded without a state check.
                loginType == 0 -> {
                    WxAuthManager.sendResult(loginType, authCode, code)
                }
                code == 0 -> {
                    // state 与请求时一致才处理授权码
                    val authState = intent.getStringExtra("key_auth_state")
                    if(requestState == authState ){
                        handleAuthCode(authCode)
                        // Returns without finishing because the presenter's onAuthCodeReceived or
                        // onAuthError closes the page; a state mismatch reports -4 and finishes.
                        return@registerBroadcast
                    }else{
                        WxAuthManager.sendResult(loginType, null, -4)
                    }

                }
                else -> {
                    WxAuthManager.sendResult(loginType, authCode, code)
                }
            }
            finish()
        }
        startAuth()
    }

    override fun onAuthCodeReceived(authCode: String) {
        WxAuthManager.sendResult(loginType, authCode, 0)
        finish()
    }

    override fun onAuthError(authCode: String, errorCode: Int, msg: String?) {
        WxAuthManager.sendResult(loginType, authCode, errorCode, msg)
        finish()
    }

    /**
     * Empty until startAuth sets it, which happens before the request goes out.
     */
    private var requestState : String = ""

    private fun startAuth() {
        val stateBytes = ByteArray(16)
        SecureRandom().nextBytes(stateBytes)
        // Each byte becomes two lowercase hex digits, for example 0x0a becomes "0a" and -1 becomes
        // "ff", giving a 32-character state.
        this.requestState = stateBytes.joinToString("") { "%02x".format(it) }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = requestState
        appApi.sendReq(req)

    }

    private fun handleAuthCode(authCode: String?) {
        // A null code is reported as -4 and closes the page.
        if(authCode != null){
            presenter.verifyWxAuthCode(authCode)
        }else{
            WxAuthManager.sendResult(loginType, null, -4)
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the receiver and the SDK handle created in initView.
        wxHelper.unregisterBroadcast()
        appApi.detach()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch event reaching the activity reports -2 and closes it.
        WxAuthManager.sendResult(loginType, null, -2)
        finish()
        return super.onTouchEvent(event)
    }

}
