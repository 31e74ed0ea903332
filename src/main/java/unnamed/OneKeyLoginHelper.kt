/*
 * Drives one-tap phone-number login through the SecVerify SDK. Construction configures the
 * timeout, the UI and the page callbacks. startAutoVerify then runs pre-verify, unless one already
 * succeeded, followed by verify. A complete result is packed into JSON and handed to
 * LoginPreHandler. The success flags live in the shared SecVerifyState, so a pre-verify success
 * outlasts this instance. Auto-finish of the authorization page is disabled, so every exit path
 * calls finishOAuthPage itself. pageOpened, set by the page-open callback, decides whether a
 * failure destroys or only hides the login flow.
 */
package unnamed

import android.content.Context
import android.text.TextUtils

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.helper.TrackHelper
import com.fenlarex.jalvitro.utils.LogUtil
import com.mob.secverify.OAuthPageEventCallback
import com.mob.secverify.PreVerifyCallback
import com.mob.secverify.SecVerify
import com.mob.secverify.VerifyCallback
import com.mob.secverify.common.exception.VerifyException
import com.mob.secverify.datatype.UiSettings
import com.mob.secverify.datatype.VerifyResult
import com.mob.secverify.ui.component.CommonProgressDialog

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable

/**
 * 封装 sec verify sdk 集成所需要的功能以及回调。
 */
class OneKeyLoginHelper(
    private val context: Context,
    private val mobUiSettings: UiSettings.Builder,
    private val trackPageTitle: String,
    private val trackHelper: TrackEventListener,
    private val authCallback: LoginPreHandler,
) : LoginStateListener {
    /**
     * Holds the 4-second pre-verify watchdog so that either pre-verify callback can cancel it.
     */
    private var timerSubscription: Disposable? = null

    /**
     * 授权页是否已打开
     */
    private var pageOpened = false

    companion object {
        private const val TAG = "SecVerifyFragment"

        /**
         * A login-button click notifies onShow. Opening the page sets pageOpened and records a
         * page view under trackPageTitle.
         */
        private fun registerPageCallbacks(
            vc: OneKeyLoginHelper,
            callback: OAuthPageEventCallback.OAuthPageEventResultCallback
        ) {
            callback.loginBtnClickedCallback { vc.authCallback.onShow() }
            callback.pageOpenCallback {
                vc.pageOpened = true
                EventPoster.postPageView(vc.context, vc.trackPageTitle, null)
            }
        }
    }

    init {
        SecVerify.setTimeOut(5000)
        SecVerify.setUiSettings(mobUiSettings.build())
        SecVerify.OtherOAuthPageCallBack { registerPageCallbacks(this, it) }
        // 设置 SDK 获取到的运营商授权页不自动关闭，这样才能控制其他流程。
        SecVerify.autoFinishOAuthPage(false)
    }

    override fun onLoginFailed(t: Throwable, dialogUi: Boolean) {
        // When the error is shown in a dialog, the login flow stays alive so the dialog remains
        // visible; otherwise the flow is torn down. The page is closed in both cases.
        if (!dialogUi) {
            authCallback.onDestroy()
        }
        SecVerify.finishOAuthPage()
    }

    /**
     * 取号成功的处理函数
     */
    private fun reportAuthResult(authResult: VerifyResult) {
        val param = JsonObject()
        param.addProperty("auth_channel", 1)
        param.addProperty("token", authResult.token)
        param.addProperty("op_token", authResult.opToken)
        param.addProperty("operator", authResult.operator)
        param.addProperty("md5", Md5Helper.getMd5(context))
        // Passing this as the listener lets the handler report back through onLoginSuccess or
        // onLoginFailed, and both of these close the authorization page.
        authCallback.handlePreLogin(param, this)
    }

    fun finishOrFallback() {
        // If the authorization page was shown, a failure ends the login flow; if it was not, the
        // flow is only hidden.
        if (pageOpened) {
            authCallback.onDestroy()
        } else {
            authCallback.onHide()
        }
        // The page must be closed explicitly since auto-finish is off.
        SecVerify.finishOAuthPage()
    }

    fun onVerifySuccess(authResult: VerifyResult) {
        // The flag is set before the result is reported, so code reached from handlePreLogin
        // already sees a verified state.
        SecVerifyState.verifySuccess = true
        LogUtil.d(TAG, "mobVerifySuccess: ${SecVerifyState.verifySuccess}", true)
        hideProgress()
        reportAuthResult(authResult)
    }

    private fun hideProgress() {
        CommonProgressDialog.dismissProgressDialog()
    }

    fun runPreVerify() {
        LogUtil.d(TAG, "call sec verify preVerify", true)
        SecVerify.preVerify(object : PreVerifyCallback {
            override fun onComplete(data: Void?) {
                // Cancelling the watchdog first stops it from closing the page after a late
                // success.
                timerSubscription?.dispose()
                SecVerifyState.preVerifySuccess = true
                LogUtil.d(TAG, "preVerify onComplete", true)
                TrackHelper.trackSuccess(trackHelper, "预取号", null)
                runVerify()
            }

            override fun onFailure(e: VerifyException?) {
                timerSubscription?.dispose()
                val original = e?.cause
                val errorCode = e?.code
                val errorMessage = e?.message
                // The message of the underlying cause is preferred. Without a cause, the SDK error
                // code and message are combined into one string.
                val des = if (original != null) original.message else "errorCode : $errorCode, errorMessage: $errorMessage"
                LogUtil.d(TAG, "preVerify onFailure: $des", true)
                onPreVerifyFailed(des)
            }
        })
    }

    fun onPreVerifyFailed(errDetail: String?) {
        SecVerifyState.preVerifySuccess = false
        TrackHelper.trackFailure(trackHelper, "预取号", errDetail)
        authCallback.onHide()
    }

    fun startAutoVerify() {
        // A pre-verify success recorded earlier skips straight to verify.
        if (SecVerifyState.preVerifySuccess) {
            runVerify()
        } else {
            // Both pre-verify callbacks dispose this timer, so it acts only when neither returns
            // within 4 seconds. In that case it dismisses the progress dialog and closes the page.
            timerSubscription = Observable.timer(4, TimeUnit.SECONDS)
                .subscribe {
                    if (!SecVerifyState.preVerifySuccess) {
                        hideProgress()
                        SecVerify.finishOAuthPage()
                    }
                }
            runPreVerify()
        }
    }

    fun runVerify() {
        SecVerify.verify(object : VerifyCallback {
            override fun onComplete(data: VerifyResult?) {
                // A result is usable only when token, opToken and operator are all non-empty. The
                // first empty field ends the flow through finishOrFallback, and the failure is
                // logged with all three values.
                when {
                    data == null -> {
                        TrackHelper.trackFailure(
                            trackHelper,
                            "取号验证",
                            "data is null"
                        )
                        finishOrFallback()
                    }
                    TextUtils.isEmpty(data.token) -> {
                        TrackHelper.trackFailure(
                            trackHelper,
                            "取号验证",
                            buildResultDetail(data)
                        )
                        finishOrFallback()
                    }
                    TextUtils.isEmpty(data.opToken) -> {
                        TrackHelper.trackFailure(
                            trackHelper,
                            "取号验证",
                            buildResultDetail(data)
                        )
                        finishOrFallback()
                    }
                    TextUtils.isEmpty(data.operator) -> {
                        TrackHelper.trackFailure(
                            trackHelper,
                            "取号验证",
                            buildResultDetail(data)
                        )
                        finishOrFallback()
                    }
                    else -> {
                        TrackHelper.trackSuccess(
                            trackHelper,
                            "取号验证",
                            data.operator
                        )
                        onVerifySuccess(data)
                    }
                }
            }

            override fun onFailure(e: VerifyException) {
                TrackHelper.trackFailure(trackHelper, "取号验证", e.message)
                finishOrFallback()
            }

            override fun onOtherLogin() {
                // 选择了其他登录方式
                authCallback.onCancel()
            }

            override fun onUserCanceled() {
                // 用户关闭了授权页面
                hideProgress()
            }
        })
    }

    private fun buildResultDetail(authResult: VerifyResult): String {
        return "operator:" + authResult.operator +
            ", opToken:" + authResult.opToken +
            ",token:" + authResult.token
    }

    /**
     * This is reached through the listener passed in reportAuthResult; after a successful login
     * only the authorization page needs closing.
     */
    override fun onLoginSuccess() {
        SecVerify.finishOAuthPage()
    }
}
