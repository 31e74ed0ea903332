/*
 * Runs the payment verification screen in one of two modes read from the launch intent: type 1
 * pays an order through the simple checkout, and type 2 verifies an existing session. Setup reads
 * the intent extras and then asks the presenter for the verification method. The presenter answers
 * through the view callbacks, each of which stores the VerifyResultEntity, refreshes the display
 * fields and swaps in a password, SMS, password-free or biometric step. The user's input goes back
 * to the presenter as doPaySimple in type 1 or submitVerify in type 2. Every exit delivers one
 * JSON result to NativePayLauncher: code 0 on success, -1 on cancel, or the presenter's error
 * code.
 */
package com.fenlarex.jalvitro.pay.verify.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.pay.verify.entity.DoPaySimpleEntity
import com.fenlarex.jalvitro.pay.verify.entity.NativePayEntity
import com.fenlarex.jalvitro.pay.verify.entity.NativePayVerifyEntity
import com.fenlarex.jalvitro.pay.verify.entity.VerifyResultEntity
import com.fenlarex.jalvitro.pay.verify.fragment.MsgVerifyFragment
import com.fenlarex.jalvitro.pay.verify.fragment.PwdFreeFragment
import com.fenlarex.jalvitro.pay.verify.fragment.PwdVerifyFragment
import com.fenlarex.jalvitro.pay.verify.helper.PayVerifyErrorHandler
import com.fenlarex.jalvitro.pay.verify.presenter.PayVerifyPresenter
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.EncryptUtil
import com.fenlarex.jalvitro.utils.LogUtil
import unnamed.BiometricAuthCallback as AuthCallback
import unnamed.CountDownManager
import unnamed.ErrorCallback
import unnamed.LoginLabel
import unnamed.NativePayLauncher
import unnamed.PageAnnotation
import unnamed.PayVerifyContract
import unnamed.R
import unnamed.TimerStopEvent
import unnamed.UserSession

@LoginLabel("简易收银台")
@PageAnnotation
class PayVerifyActivity : BaseActivity(), PayVerifyContract.IView {

    /**
     * Holds the intent builders together with private forwarding helpers. Because the helpers live
     * in the companion, the nested CountdownListener and the anonymous callbacks can reach the
     * activity's private members through them.
     */
    companion object IntentFactory {

        private fun showCountdown(activity: PayVerifyActivity, msgType: Int?) {
            activity.startCountdown(msgType)
        }

        private fun getActivityPresenter(activity: PayVerifyActivity): PayVerifyPresenter {
            return activity.getPresenter()
        }

        private fun getMsgFragment(activity: PayVerifyActivity): MsgVerifyFragment? {
            return activity.msgFragment
        }

        private fun retryPwdInput(activity: PayVerifyActivity) {
            activity.pwdFragment?.clearAndFocusInput()
        }

        private fun retryMsgInput(activity: PayVerifyActivity) {
            activity.msgFragment?.clearInput()
        }

        private fun inputMsgCode(activity: PayVerifyActivity, msgCode: String) {
            activity.payWithMsgCode(msgCode)
        }

        private fun onFindPasswordRequested(activity: PayVerifyActivity) {
            activity.findPayPassword()
        }

        private fun onFindPasswordFromDialog(activity: PayVerifyActivity) {
            activity.findPayPassword()
        }

        private fun cancelFromFragment(activity: PayVerifyActivity) {
            activity.finishCancelled()
        }

        private fun cancelFromSettingsDialog(activity: PayVerifyActivity) {
            activity.finishCancelled()
        }

        /**
         * Asks for the user info to be refreshed, opens the payment-verification settings route
         * and then finishes with the cancel result, so the caller still receives code -1.
         */
        private fun gotoPaySettings(activity: PayVerifyActivity) {
            ConfigMessenger.pushAction<Any?>("refresh_user_info",activity)
            val route = AiRouteHub.getInstance().getRoute("/security/payment_verification")
            route.navigate(activity)
            activity.finishCancelled()
        }

        /**
         * Builds a type 2 intent, so handleIntent will read the verify entity and initData will
         * call checkVerifyResult.
         */
        fun buildPayVerifyIntent(context: Context, payVerifyEntity: NativePayVerifyEntity): Intent {
            val intent = Intent(context, PayVerifyActivity::class.java)
            intent.putExtra("native_pay_type", 2)
            intent.putExtra("native_pay_verify", payVerifyEntity)
            return intent
        }

        /**
         * Builds a type 1 intent, so handleIntent will read the order number and session code and
         * initData will load the order.
         */
        fun buildPayIntent(context: Context, payEntity: NativePayEntity): Intent {
            val intent = Intent(context, PayVerifyActivity::class.java)
            intent.putExtra("native_pay_type", 1)
            intent.putExtra("native_pay", payEntity)
            return intent
        }
    }

    /**
     * These display fields are set by handleIntent and refreshPayInfo. They are copied into a
     * fragment only when that fragment is built, so later changes do not reach a fragment already
     * on screen.
     */
    internal var payMethod: String? = null
    internal var content: String? = null
    internal var balance: String? = null
    internal var fee: String? = null
    internal var title: String? = null
    internal var buttonText: String? = null
    internal var loadingText: String? = null

    /**
     * Holds 1 for simple checkout or 2 for verification. With 0, neither handleIntent nor initData
     * does any work.
     */
    internal var nativePayType = 0
    /**
     * Stays null until a presenter load callback runs. Every submit path returns early while it is
     * null.
     */
    private var verifyResult: VerifyResultEntity? = null
    internal var nativePayEntity: NativePayEntity? = null
    internal var nativePayVerifyEntity: NativePayVerifyEntity? = null
    private var pwdFragment: PwdVerifyFragment? = null
    private var msgFragment: MsgVerifyFragment? = null
    internal var pwdFreeFragment: PwdFreeFragment? = null

    /**
     * The lazy block reads sessionCode on first access, so the presenter must not be touched
     * before handleIntent sets it. Changes to sessionCode after that first access never reach the
     * presenter.
     */
    internal val presenterLazy: Lazy<PayVerifyPresenter> = lazy { PayVerifyPresenter(this, sessionCode) }

    private var payOrderNo: String = ""
    private var sessionCode: String = ""

    private val pwdCallback =
        object : PwdVerifyFragment.OnPwdVerifyViewClickListener {

            // Encrypts the password with the public key from the loaded result and then sends it
            // with method code 3. paying() puts the fragment into its busy state, which
            // showPasswordError later clears with payed().
            override fun onPasswordSubmitted(view: View, pwdStr: String) {
                val entity = verifyResult ?: return
                val securityCode = EncryptUtil.enc(pwdStr, entity.publicKey)
                pwdFragment?.paying()
                if (isNativePayMode()) {
                    getPresenter().doPaySimple(payOrderNo, sessionCode, 3, securityCode!!)
                } else {
                    getPresenter().submitVerify(entity, entity.sessionCode, 3, securityCode!!)
                }
            }

            override fun onCloseClicked(view: View) {
                PayVerifyActivity.cancelFromFragment(this@PayVerifyActivity)
            }

            override fun onHelpClicked(view: View) {
                PayVerifyActivity.onFindPasswordRequested(this@PayVerifyActivity)
            }
        }

    private val msgCallback: MsgVerifyFragment.OnMsgVerifyViewClickListener =
        object : MsgVerifyFragment.OnMsgVerifyViewClickListener {

            // Sends the SMS code as typed, with method code 2.
            override fun onConfirm(view: View, msgStr: String) {
                val entity = verifyResult ?: return
                msgFragment?.paying()
                if (isNativePayMode()) {
                    //简易收银台
                    getPresenter().doPaySimple(payOrderNo, sessionCode, 2, msgStr)
                } else {
                    //新交易验证
                    getPresenter().submitVerify(entity, entity.sessionCode, 2, msgStr)
                }
            }

            override fun onCancel(view: View) {
                PayVerifyActivity.cancelFromFragment(this@PayVerifyActivity)
            }

            // Restarts the 60-second countdown. Its onStart requests a new SMS of the given type.
            override fun onResend(view: View, msgType: Int) {
                PayVerifyActivity.showCountdown(this@PayVerifyActivity, msgType)
            }
        }

    /**
     * A static nested class, so it holds the activity explicitly and reaches it only through the
     * companion helpers. Each tick writes the remaining seconds to the SMS fragment, and the
     * finish shows the not-received tips.
     */
    private class CountdownListener internal constructor(private val msgType: Int?, private val activity: PayVerifyActivity) : CountDownManager.Callback {

        override fun onTick(secondsUntilFinished: Long) {
            PayVerifyActivity.getMsgFragment(activity)?.updateCountdown(secondsUntilFinished.toString())
        }

        override fun onFinish() {
            PayVerifyActivity.getMsgFragment(activity)?.showUnreceivedTips()
        }

        /**
         * Requesting the code here means that every countdown start also sends an SMS request.
         */
        override fun onStart() {
            LogUtil.d("onStart........$msgType")
            PayVerifyActivity.getActivityPresenter(activity).getSmsCode(msgType)
        }

    }

    /**
     * Called by the password-free fragment with the code it collected. It submits with method code
     * 0 only in type 1.
     */
    private fun payWithMsgCode(msgCode: String) {
        verifyResult ?: return
        msgFragment?.paying()
        if (isNativePayMode()) {
            //简易收银台
            getPresenter().doPaySimple(payOrderNo, sessionCode, 0, msgCode)
        }
    }

    /**
     * Puts the trade details under "data" in the result. onVerifySuccess, by contrast, puts
     * session_code at the top level.
     */
    override fun onSimplePaySuccess(doPaySimpleEntity: DoPaySimpleEntity) {
        val body = JsonObject()
        body.addProperty("session_code", sessionCode)
        body.addProperty("outer_trade_no", doPaySimpleEntity.outerTradeNo)
        body.addProperty("trade_no", doPaySimpleEntity.tradeNo)
        body.addProperty("return_url", doPaySimpleEntity.returnUrl)
        val json = JsonObject()
        json.addProperty("code", 0)
        json.addProperty("msg", getString(R.string.string_verify_success))
        json.add("data", body)
        NativePayLauncher.deliverResult(json)
        finish()
    }

    override fun onVerifySuccess(sessionCode: String) {
        val json = JsonObject()
        json.addProperty("code", 0)
        json.addProperty("msg", getString(R.string.string_verify_success))
        json.addProperty("session_code", sessionCode)
        NativePayLauncher.deliverResult(json)
        finish()
    }

    /**
     * Reached after a biometric success, once the presenter has obtained an auth code. It submits
     * that code with method code 4.
     */
    override fun onPayAuthCode(entity: VerifyResultEntity, payAuthCode: String) {
        if (isNativePayMode()) {
            //简易收银台
            getPresenter().doPaySimple(payOrderNo, sessionCode, 4, payAuthCode)
        } else {
            //新交易验证
            getPresenter().submitVerify(entity, entity.sessionCode, 4, payAuthCode)
        }
    }

    /**
     * Always runs for 60 seconds. The msgType is null for the first send from onMsgVerifyLoaded
     * and comes from the fragment on a resend.
     */
    private fun startCountdown(msgType: Int?) {
        CountDownManager.start(this, 60L, CountdownListener(msgType, this))
    }

    /**
     * OK clears and refocuses the password input, and cancel opens find-password. payed() ends the
     * busy state so the user can type again.
     */
    override fun showPasswordError(content: String) {
        val cancelBtn = getString(R.string.string_find_password)
        AlertDialogUtils.newBuilder(this)
            .setContent(content)
            .setCancelable(true)
            .setOKBtn(R.string.string_re_input)
            .setOKCallback { PayVerifyActivity.retryPwdInput(this@PayVerifyActivity) }
            .setOKBtnTextColor(ContextCompat.getColor(getContext(), R.color.color_ff6600))
            .setCancelBtn(cancelBtn)
            .setCancelCallback { PayVerifyActivity.onFindPasswordFromDialog(this@PayVerifyActivity) }
            .show()
        pwdFragment?.payed()
    }

    /**
     * Here the cancel button has no callback, so it only dismisses the dialog. OK clears the SMS
     * input.
     */
    override fun showMsgError(content: String) {
        val cancelBtn = getString(R.string.string_cancel)
        AlertDialogUtils.newBuilder(this)
            .setContent(content)
            .setCancelable(true)
            .setOKBtn(R.string.string_re_input)
            .setOKCallback { PayVerifyActivity.retryMsgInput(this@PayVerifyActivity) }
            .setOKBtnTextColor(ContextCompat.getColor(getContext(), R.color.color_ff6600))
            .setCancelBtn(cancelBtn)
            .show()
        msgFragment?.payed()
    }

    /**
     * Copies the order's type onto the verify entity, so that refreshPayInfo's type 2 check also
     * works in type 1.
     */
    override fun onNativePayVerify(payVerifyEntity: NativePayVerifyEntity) {
        nativePayVerifyEntity = payVerifyEntity
        nativePayVerifyEntity?.type = nativePayEntity?.type
    }

    private fun findPayPassword() {
        // A missing mobile is sent as an empty string instead of null.
        val mobile = UserSession.getInstance().profile.mobile ?: ""
        ConfigMessenger.push(this.context, "account.security.modify_pay_password", mapOf(Pair("mobile", mobile)))
    }

    /**
     * Every result path ends here, so the exit animation is applied to all of them.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.pop_exit_anim)
    }

    override fun getErrorHandler(): ErrorCallback = PayVerifyErrorHandler(this)

    override fun getLayoutResourceId(): Int = R.layout.activity_pay_verify

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        // A null intent or a missing extra gives 0.
        nativePayType = intent?.getIntExtra("native_pay_type", 0) ?: 0
        if (isNativePayMode()) {
            // In type 1, only the session code and order number are kept. The titles and button
            // texts stay null.
            nativePayEntity = intent?.getSerializableExtra("native_pay") as NativePayEntity
            sessionCode = nativePayEntity?.sessionCode.orEmpty()
            payOrderNo = nativePayEntity?.payOrderNo.orEmpty()
        } else if (nativePayType == 2) {
            nativePayVerifyEntity = intent?.getSerializableExtra("native_pay_verify") as NativePayVerifyEntity
            sessionCode = nativePayVerifyEntity?.sessionCode.orEmpty()
            title = nativePayVerifyEntity?.title
            buttonText = nativePayVerifyEntity?.btnTxt
            loadingText = nativePayVerifyEntity?.loadingTxt
        }
    }

    override fun initData() {
        super.initData()
        hideActionBar()
        if (isNativePayMode()) {
            // Uses the payOrderNo that handleIntent set from the intent.
            getPresenter().getOrderAndSession(payOrderNo)
        } else if (nativePayType == 2) {
            getPresenter().checkVerifyResult()
        }
    }

    override fun initView() {
        super.initView()
    }

    override fun isSetOrientation(): Boolean? = false


    override fun onVerifyError(code: Int, msg: String) {
        finishWithError(code, msg)
    }

    override fun onPwdVerifyLoaded(entity: VerifyResultEntity) {
        this.verifyResult = entity
        refreshPayInfo()
        pwdFragment = PwdVerifyFragment(
            nativePayType,
            payMethod,
            content,
            balance,
            fee,
            title,
            buttonText,
            loadingText,
            pwdCallback
        )
        showFragment(pwdFragment!!)
    }

    override fun onPwdFreeLoaded(entity: VerifyResultEntity) {
        this.verifyResult = entity
        refreshPayInfo()
        pwdFreeFragment = PwdFreeFragment(
            nativePayType,
            nativePayEntity,
            nativePayVerifyEntity,
            verifyResult,
            { PayVerifyActivity.cancelFromFragment(this@PayVerifyActivity) },
            { text -> PayVerifyActivity.inputMsgCode(this@PayVerifyActivity, text) })
        showFragment(pwdFreeFragment!!)
    }

    override fun onBackPressed() {
        finishCancelled()
    }

    override fun onBiometricRequired(entity: VerifyResultEntity) {
        // Method 3 labels the negative button for switching to password entry, and method 2 for
        // switching to SMS. Any other method passes null.
        val negativeButtonTxt = when (entity.verifyMethod) {
            3 -> {
                getString(R.string.string_change_input_pay_pwd)
            }
            2 -> {
                getString(R.string.string_change_input_sms_verify_code)
            }
            else -> {
                null
            }
        }

        BiometricPromptManager(this).authenticateActivity(
                this,
                object : AuthCallback {
                    // An error and the negative button both call verifyMethod, so the flow falls
                    // back to the entity's non-biometric method instead of closing.
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        PayVerifyActivity.getActivityPresenter(this@PayVerifyActivity).verifyMethod(entity)
                    }

                    override fun onAuthenticationSucceeded() {
                        PayVerifyActivity.getActivityPresenter(this@PayVerifyActivity).getPayAuthCode(entity)
                    }

                    override fun onCancel() {
                        PayVerifyActivity.cancelFromFragment(this@PayVerifyActivity)
                    }

                    override fun onNegativeButtonCallBack() {
                        PayVerifyActivity.getActivityPresenter(this@PayVerifyActivity).verifyMethod(entity)
                    }

                }, negativeText = negativeButtonTxt
        )
    }

    /**
     * The dialog cannot be dismissed, so the user has to choose. Both buttons finish with code -1,
     * and OK first opens the settings.
     */
    override fun showSettingPaySettingDialog() {
        AlertDialogUtils.newBuilder(this)
            .setContent(R.string.string_no_setting_pay_verify)
            .setCancelable(false)
            .setOKBtn(R.string.string_goto_setting_pay_verify)
            .setOKBtnTextColor(ContextCompat.getColor(this, R.color.color_ff6600))
            .setOKCallback { PayVerifyActivity.gotoPaySettings(this@PayVerifyActivity) }
            .setCancelCallback { PayVerifyActivity.cancelFromSettingsDialog(this@PayVerifyActivity) }
            .setCancelBtn(R.string.string_cancel)
            .show()
    }

    /**
     * Cancels the shared countdown and also posts a bus event, so that listeners outside this
     * class stop their timers.
     */
    override fun stopTimer() {
        CountDownManager.cancel()
        BusManager.post(TimerStopEvent())
    }

    override fun onMsgVerifyLoaded(entity: VerifyResultEntity) {
        this.verifyResult = entity
        refreshPayInfo()
        msgFragment = MsgVerifyFragment(
            nativePayType,
            UserSession.getInstance().profile.getSecretMobile(),
            payMethod,
            content,
            balance,
            fee,
            title,
            buttonText,
            loadingText,
            msgCallback
        )
        showFragment(msgFragment!!)
        // Starts the countdown as soon as the SMS step appears, which sends the first SMS request.
        startCountdown(null)
    }

    private fun finishWithError(code: Int, message: String?) {
        val json = JsonObject()
        json.addProperty("code", code)
        // Gson stores a null message as a JSON null.
        json.addProperty("msg", message)
        NativePayLauncher.deliverResult(json)
        finish()
    }

    private fun finishCancelled() {
        val json = JsonObject()
        // -1 is the cancel code shared by back, close, biometric cancel and both settings-dialog
        // buttons.
        json.addProperty("code", -1)
        json.addProperty("msg", getString(R.string.string_cancel))
        NativePayLauncher.deliverResult(json)
        finish()
    }

    private fun getPresenter(): PayVerifyPresenter {
        return presenterLazy.value
    }

    fun isNativePayMode(): Boolean {
        return nativePayType == 1
    }

    /**
     * Must run before a fragment is built, because the fragments take these values only in their
     * constructors. A non-empty fingerprint-pay error replaces payMethod.
     */
    private fun refreshPayInfo() {
        verifyResult?.let {
            val fingerPayError = getPresenter().getFingerPayError(it)
            if (!TextUtils.isEmpty(fingerPayError)) {
                payMethod = fingerPayError
            }
        }
        // Type 2 sets only content and leaves balance and fee unchanged. Any other type sets
        // balance and fee, and both become null when nativePayVerifyEntity is null.
        if (nativePayVerifyEntity?.type != null && nativePayVerifyEntity?.type == 2) {
            content = nativePayVerifyEntity?.content
            return
        }
        balance = nativePayVerifyEntity?.balanceBySum
        fee = nativePayVerifyEntity?.getFee(this.context)
    }

    private fun showFragment(baseFragment: BaseFragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Replace keeps only one verification step in rlContent. A later load callback swaps out
        // the earlier fragment.
        fragmentTransaction.replace(R.id.rlContent, baseFragment)
        fragmentTransaction.commit()
    }
}
