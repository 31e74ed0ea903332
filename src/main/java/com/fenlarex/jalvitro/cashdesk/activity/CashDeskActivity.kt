/*
 * Drives the cashier screen for one order: it loads pay info for orderNo through
 * CashDeskPresenter, shows the adapters the presenter returns in a vlayout list, and implements
 * the ErrorView callbacks the presenter calls back into. A pay click goes to the presenter, which
 * may open biometric, SMS or password verification; submitted codes go back to the presenter, and
 * the pay status is then checked again after a timer, on resume or on a pay result event. Three
 * popup fields hold the open verification or recommendation popups, and each is set to null in its
 * own dismiss handler. Event bus delivery is active between onCreate and onDestroy.
 */
package com.fenlarex.jalvitro.cashdesk.activity

import com.fenlarex.R
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager
import com.fenlarex.jalvitro.cashdesk.entity.rsp.GiveUpReasonRsp
import com.fenlarex.jalvitro.cashdesk.entity.rsp.PayInfoRsp
import com.fenlarex.jalvitro.cashdesk.entity.rsp.SmallAmountGuideInfoRsp
import com.fenlarex.jalvitro.cashdesk.event.ChoiceMealExpenseEvent
import com.fenlarex.jalvitro.cashdesk.event.ChoiceRedPackageEvent
import com.fenlarex.jalvitro.cashdesk.presenter.CashDeskPresenter
import com.fenlarex.jalvitro.cashdesk.view.MsgVerifyPopupWindow
import com.fenlarex.jalvitro.cashdesk.view.OrderDetailsPop
import com.fenlarex.jalvitro.cashdesk.view.PwdFreeRecommendPopupWindow
import com.fenlarex.jalvitro.cashdesk.view.PwdVerifyPopupWindow
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.gatui.views.dialog.GatDialog
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ToastUtil
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import unnamed.ApiErrorHandler
import unnamed.BiometricAuthCallback as AuthCallback
import unnamed.CountDownManager
import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.ErrorCallback
import unnamed.ErrorView
import unnamed.LoginLabel
import unnamed.MainScheduler
import unnamed.PageAnnotation
import unnamed.PayResultEvent
import unnamed.PaymentBinding
import unnamed.RouteInjector
import unnamed.SchedulerProvider
import org.greenrobot.eventbus.Subscribe
import by.kirich1409.viewbindingdelegate.viewBinding

@LoginLabel("收银台")
@PageAnnotation
class CashDeskActivity : BaseActivity(), ErrorView {

    /**
     * Built lazily, after the Activity exists, because it needs this as its context; it is also
     * the layout manager passed to mDelegateAdapter.
     */
    private val mVirtualLayoutManager by lazy { VirtualLayoutManager(this) }

    private val mDelegateAdapter by lazy { DelegateAdapter(mVirtualLayoutManager) }

    private val biometricPromptManager by lazy {
        BiometricPromptManager(this)
    }

    private val presenter by lazy { CashDeskPresenter(this) }

    /**
     * Created on first use; isWXAppInstalled is the only method here that reads it.
     */
    private val wxApi by lazy {
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
    }

    private val viewBinding: PaymentBinding by viewBinding(PaymentBinding::bind)

    @JvmField
    var orderNo: String = ""

    private var needsPayRefresh = false // onResume 时是否需要刷新支付状态

    private var msgVerifyPopup: MsgVerifyPopupWindow? = null

    private var pwdVerifyPopup: PwdVerifyPopupWindow? = null

    private var pwdFreeRecommendPopup: PwdFreeRecommendPopupWindow? = null

    /**
     * Tells the user that no pay verification is set up. OK opens the verification settings page
     * with REQUEST_CODE_SECURITY_SETTING, and onActivityResult reloads pay info on return.
     */
    override fun showNoPayVerifyDialog() {
        AlertDialogUtils.newBuilder(this)
            .setContent(getString(R.string.string_no_setting_pay_verify))
            .setCancelable(true)
            .setOKBtn(R.string.string_goto_setting_pay_verify)
            .setOKBtnTextColor(ContextCompat.getColor(getContext(), R.color.color_ff6600))
            .setOKCallback { openPaymentVerification() }
            .setCancelBtn(R.string.string_cancel)
            .show()
    }

    /**
     * Waits retryInterval seconds, then asks the presenter to check the status again in the same
     * payMode; with retryInterval 3 the check runs 3 s later on the main thread. The subscription
     * is bound to DESTROY, so a timer still pending when the page is destroyed never calls the
     * presenter.
     */
    override fun retryQueryPayResult(retryInterval: Long, payMode: Int) {
        Observable.timer(retryInterval, TimeUnit.SECONDS)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe { presenter.checkPayStatus(payMode) }
    }

    /**
     * Marks that the next onResume must check the pay status, for cases where the page is paused
     * and then resumed during payment.
     */
    override fun setNeedRefreshOnResume() {
        needsPayRefresh = true
    }

    /**
     * Closes both verification popups before leaving the page. A non-null returnUrl is opened as a
     * new page first, and then the cashier finishes.
     */
    override fun finishPay(returnUrl: String?) {
        msgVerifyPopup?.dismiss()
        pwdVerifyPopup?.dismiss()
        if (returnUrl != null) {
            ConfigMessenger.pushAction<Any?>("push_new_page", context, returnUrl)
        }
        finish()
    }

    /**
     * The prompt is hidden first so that a notice shown by an earlier call does not stay visible.
     * A null notice means normal payment; any text turns the pay button into a give-up button and
     * tells the presenter to disable give-up.
     */
    override fun showTopNotice(topNotice: String?, isNoAuth: Boolean, leaderName: String?) {
        viewBinding.dealPrompt.visibility = View.GONE
        if (topNotice == null) {
            // 正常支付
            showPayButton(isNoAuth, leaderName)
        } else {
            presenter.disableGiveUp()
            viewBinding.dealPrompt.visibility = View.VISIBLE
            viewBinding.dealPrompt.text = topNotice
            showGiveUpButton()
        }
    }

    override fun showWxNotInstalled() {
        ToastUtil.show(context, R.string.toast_uninstall_wx)
    }

    /** 加载收银台信息 */
    private fun loadPayInfo() {
        presenter.loadPayInfo(orderNo)
    }

    override fun getErrorHandler(): ErrorCallback {
        return ApiErrorHandler(context, this)
    }

    override fun getLayoutResourceId() = R.layout.activity_cash_desk

    /**
     * The intent argument is not read here; RouteInjector.inject(this) is the only step.
     */
    override fun handleIntent(intent: Intent?) {
        RouteInjector.inject(this)
    }

    override fun setPayButtonEnabled(enablePayBtn: Boolean) {
        viewBinding.payButton.isEnabled = enablePayBtn
    }

    override fun initData() {
        loadPayInfo()
    }

    /**
     * The retry listener reloads the same order's pay info. The list is wired to the lazily built
     * layout manager and adapter, which showListData fills later.
     */
    override fun initView() {
        setHeadTitle(getString(R.string.string_cash_desk_home))
        getPageHelper().setOnRetryClickListener { loadPayInfo() }
        viewBinding.assetsList.run {
            setHasFixedSize(false)
            layoutManager = mVirtualLayoutManager
            adapter = mDelegateAdapter
        }
    }

    override fun isWXAppInstalled(): Boolean {
        return wxApi.isWXAppInstalled
    }

    /**
     * Pay info is reloaded for any result code when the request code is the one used by
     * openPaymentVerification, so a change made on that page shows up straight away.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从安全设置页面返回
        if (requestCode == REQUEST_CODE_SECURITY_SETTING) {
            loadPayInfo()
        }
    }

    /**
     * Back navigation goes ahead only when presenter.interceptBack() returns true; otherwise the
     * press is consumed and the page stays.
     */
    override fun onBackPressed() {
        if (presenter.interceptBack()) {
            super.onBackPressed()
        }
    }

    /**
     * Each selection event asks for the assets again with one criterion. Meal expenses pass ids
     * and a null red package number; the red package handler does the reverse.
     */
    @Subscribe
    fun onChoiceMealExpenseEvent(event: ChoiceMealExpenseEvent) {
        presenter.requeryAssets(null, event.ids)
    }

    @Subscribe
    fun onChoiceRedPackageEvent(event: ChoiceRedPackageEvent) {
        presenter.requeryAssets(event.marketInstrumentNo, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
    }

    /**
     * On success the status is checked with payMode -1, the same value onResume uses; on failure
     * only a toast is shown, built from the application context.
     */
    @Subscribe
    fun onPayResultEvent(event: PayResultEvent) {
        when {
            event.isSuccess() ->
                presenter.checkPayStatus(-1)
            else ->
                ToastUtil.show(applicationContext, getString(R.string.string_wxpay_fail))
        }
    }

    /**
     * The flag is cleared before the check, so one setNeedRefreshOnResume leads to exactly one
     * check on the next resume.
     */
    override fun onResume() {
        super.onResume()
        if (needsPayRefresh) {
            needsPayRefresh = false
            presenter.checkPayStatus(-1)
        }
    }

    /**
     * A biometric error or the negative button falls back to showPayVerify with the same mode and
     * mobile; cancel does nothing. The negative button text is the pay password text when
     * verifyMode is 3 and the SMS code text for any other mode.
     */
    override fun showBiometricVerify(verifyMode: Int, secretMobile: String) {
        biometricPromptManager.authenticateActivity(this, object : AuthCallback {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                showPayVerify(verifyMode, secretMobile)
            }

            override fun onAuthenticationSucceeded() {
                presenter.onAuthVerifyClick()
            }

            override fun onCancel() {}
            override fun onNegativeButtonCallBack() {
                showPayVerify(verifyMode, secretMobile)
            }
        }, negativeText = getString(if (verifyMode == 3) R.string.string_change_input_pay_pwd else R.string.string_change_input_sms_verify_code))
    }

    override fun showChooseOtherPayTip() {
        ToastUtil.show(this, getString(R.string.string_please_choice_one_other_pay))
    }

    /**
     * OK resets the SMS popup so a new attempt can be made; if the popup is already gone, nothing
     * happens.
     */
    override fun showMsgVerifyError(message: String) {
        AlertDialogUtils.newBuilder(getContext())
            .setContent(message)
            .setCancelable(true)
            .setOKBtn(R.string.string_repeat_dopay)
            .setOKCallback { msgVerifyPopup?.resetState() }
            .setOKBtnTextColor(ContextCompat.getColor(getContext(), R.color.color_ff6600))
            .setCancelBtn(R.string.string_cancel)
            .show()
    }

    /**
     * 显示短信验证码
     *
     * @param secretMobile 手机号
     */
    private fun showMsgVerifyPopup(secretMobile: String) {
        // A new popup is built only when none exists or the old one is no longer showing, so
        // repeated calls never stack popups. The countdown in SMS mode starts as soon as it opens.
        if (msgVerifyPopup == null || msgVerifyPopup?.isShowing == false) {
            msgVerifyPopup = MsgVerifyPopupWindow(this, secretMobile = secretMobile).apply {
                bindData(presenter.getFingerprintNotice())
                bindListeners(
                    { getTrackHelper().onButtonClick("关闭弹窗") },
                    { _, verifyMode ->
                        getTrackHelper().onButtonClick(
                            if (verifyMode == VERIFY_MODE_SMS) "重新获取验证码"
                            else "语音验证码"
                        )
                        // The resend listener passes the requested mode on, so a voice code
                        // request restarts the 60-second countdown in that mode.
                        startCountdown(verifyMode as Int)
                    },
                    { _, code -> presenter.submitSmsCode(code as String) }
                )
                setOnDismissListener { onMsgVerifyDismiss() }
                showAtParent(viewBinding.contentLayout)
            }
            // 开始计时
            startCountdown(VERIFY_MODE_SMS)
            showMaskStyle()
        }
    }

    /**
     * OK restores the password popup's confirm state. The cancel button is relabelled as find
     * password and opens the route for changing the pay password.
     */
    override fun showPwdVerifyError(message: String) {
        AlertDialogUtils.newBuilder(getContext())
            .setContent(message)
            .setCancelable(true)
            .setOKBtn(R.string.string_repeat_dopay)
            .setOKCallback { pwdVerifyPopup?.restoreConfirm() }
            .setOKBtnTextColor(ContextCompat.getColor(getContext(), R.color.color_ff6600))
            .setCancelBtn(R.string.string_find_pwd)
            .setCancelCallback { ConfigMessenger.push(this, "common.cashier.modify_pay_password", null) }
            .show()
    }

    /**
     * Only mode 2 opens the SMS popup; every other value, 3 included, opens the password popup.
     */
    override fun showPayVerify(verifyMode: Int, secretMobile: String) {
        if (verifyMode == 2) {
            showMsgVerifyPopup(secretMobile)
        } else {
            showPwdVerifyPopup()
        }
    }

    /**
     * This dialog is not set cancelable. Its only button runs the logout action.
     */
    override fun showBindPhoneDialog() {
        AlertDialogUtils.newBuilder(this)
            .setContent(getString(R.string.string_need_bind_phone_number))
            .setOKBtn(R.string.string_ok)
            .setOKBtnTextColor(ContextCompat.getColor(getContext(), R.color.color_ff6600))
            .setOKCallback { ConfigMessenger.pushAction("logout", this) }
            .show()
    }

    /**
     * Both calls are null-safe, so whichever verification popup is open gets its input reset, and
     * neither call fails when none is open.
     */
    override fun clearVerifyInput() {
        msgVerifyPopup?.focusInput()
        pwdVerifyPopup?.clearAndFocusInput()
    }

    override fun onCashChannelSelected(cashChannel: PayInfoRsp.PaymentAsset.AvailableCashChannel) {
        presenter.selectCashChannel(cashChannel)
    }

    /**
     * 显示支付密码校验
     */
    private fun showPwdVerifyPopup() {
        // Same guard as the SMS popup: it is rebuilt only when absent or hidden, and each open
        // shows the mask, which onPwdVerifyDismiss hides.
        if (pwdVerifyPopup == null || pwdVerifyPopup?.isShowing == false) {
            pwdVerifyPopup = PwdVerifyPopupWindow(this).apply {
                bindData(presenter.getFingerprintNotice())
                bindListeners({ getTrackHelper().onButtonClick("关闭弹窗") }, {
                    getTrackHelper().onButtonClick("忘记密码")
                    ConfigMessenger.push(this@CashDeskActivity, "common.cashier.modify_pay_password")
                }, { payVerifyInfo -> presenter.submitPassword(payVerifyInfo) })
                setOnDismissListener { onPwdVerifyDismiss() }
                showAtBottom(viewBinding.contentLayout)
            }
            showMaskStyle()
        }
    }

    /**
     * Both verification popups are closed before the recommendation opens. Skipping only records a
     * click; opening asks the presenter to check the result for sessionId. Any dismissal runs
     * onPwdFreeDismiss, which ends payment with returnUrl.
     */
    override fun showPwdFreeRecommend(
        sessionId: String,
        smallAmountGuideInfoRsp: SmallAmountGuideInfoRsp,
        returnUrl: String?
    ) {
        // 关闭密码校验弹窗
        msgVerifyPopup?.dismiss()
        pwdVerifyPopup?.dismiss()

        if (pwdFreeRecommendPopup == null || pwdFreeRecommendPopup?.isShowing == false) {
            pwdFreeRecommendPopup = PwdFreeRecommendPopupWindow(this@CashDeskActivity, smallAmountGuideInfoRsp,
                { getTrackHelper().onButtonClick("跳过免密推荐") },
                {
                    getTrackHelper().onButtonClick("立即开启免密")
                    presenter.checkResultStatus(sessionId, returnUrl)
                }).apply {
                setOnDismissListener { onPwdFreeDismiss(this@CashDeskActivity, returnUrl) }
                showAtParent(viewBinding.contentLayout)
            }
            showMaskStyle()
        }
    }

    /**
     * 开始倒计时
     *
     * @param verifyMode 验证方式，1 短信验证码，其他为语音验证码
     */
    private fun startCountdown(verifyMode: Int) {
        // Always runs for 60 seconds. onStart asks the presenter to start verification in the
        // given mode; each tick shows the seconds left, such as 59, then 58; onFinish switches the
        // popup to its unreceived tips.
        CountDownManager.start(this, 60L, object : CountDownManager.Callback {
            override fun onStart() {
                presenter.startVerify(verifyMode)
            }

            override fun onTick(secondsUntilFinished: Long) {
                msgVerifyPopup?.showSmsTips(secondsUntilFinished.toString())
            }

            override fun onFinish() {
                msgVerifyPopup?.showUnreceivedTips()
            }
        })
    }

    /**
     * OK only records that payment continues and keeps the page open; the cancel button, labelled
     * go back, finishes the page.
     */
    override fun showGiveUpConfirmDialog() {
        // 弹出离开收银台确认弹窗
        AlertDialogUtils.newBuilder(this)
            .setContent(getString(R.string.string_goback_sure))
            .setCancelable(true)
            .setOKBtn(R.string.string_continue)
            .setOKBtnTextColor(ContextCompat.getColor(getContext(), R.color.color_ff6600))
            .setOKCallback {
                // 跟踪继续付款
                getTrackHelper().onButtonClick("继续付款")
            }
            .setCancelBtn(R.string.string_goback)
            .setCancelCallback {
                finish()
                // 跟踪放弃付款
                getTrackHelper().onButtonClick("放弃付款")
            }
            .show()
    }

    /**
     * 显示立即支付按钮
     */
    private fun showPayButton(isNoAuth: Boolean, leaderName: String?) {
        // The label depends on isNoAuth. When leaderName has text, the click first shows a
        // confirmation formatted with that name, and onPayClick runs only from its OK button; when
        // it is null or empty, the click pays at once.
        viewBinding.payButton.run {
            text =
                getString(if (isNoAuth) R.string.string_pay_password_free else R.string.string_do_pay)
            setButtonType(0)
            isEnabled = true
            setOnClickListener {
                // 跟踪立即付款
                getTrackHelper().onButtonClick("立即付款")
                if (leaderName.isNullOrEmpty()) {
                    presenter.onPayClick()
                } else {
                    AlertDialogUtils.newBuilder(this@CashDeskActivity.getContext())
                        .setContent(String.format(getString(R.string.format_place_an_order_for), leaderName))
                        .setCancelable(true)
                        .setOKBtn(R.string.string_confirm)
                        .setOKBtnTextColor(ContextCompat.getColor(this@CashDeskActivity.getContext(), R.color.color_ff6600))
                        .setOKCallback { presenter.onPayClick() }
                        .setCancelBtn(R.string.string_cancel)
                        .show()
                }
            }
        }
    }

    /**
     * 显示放弃支付按钮
     */
    private fun showGiveUpButton() {
        // Button type 3 with a click listener that records give-up and finishes the page without
        // asking the presenter.
        viewBinding.payButton.run {
            text = getString(R.string.string_give_up_pay)
            setButtonType(3)
            setOnClickListener {
                // 跟踪放弃付款
                getTrackHelper().onButtonClick("放弃付款")
                finish()
            }
        }
    }

    /**
     * Shows a toast for the outcome, then dismisses the recommendation popup; that dismissal goes
     * through onPwdFreeDismiss, so the page finishes with the stored returnUrl.
     */
    override fun onOpenPwdFreeResult(isSuccess: Boolean, returnUrl: String?) {
        val failedText = getString(R.string.string_do_failed)
        val successText = getString(R.string.string_open_free_pay_success)
        ToastUtil.show(getContext(), if (isSuccess) successText else failedText)
        pwdFreeRecommendPopup?.dismiss()
    }

    /**
     * A new details popup is created on every call; the mask shown here is hidden in
     * onOrderDetailsDismiss.
     */
    override fun showOrderDetails() {
        OrderDetailsPop(context).apply {
            setOnDismissListener { onOrderDetailsDismiss() }
            showAtParent(viewBinding.contentLayout)
        }
        showMaskStyle()
        // 跟踪点击查看付款明细
        getTrackHelper().onButtonClick("付款明细")
    }

    /**
     * The dialog cannot be cancelled, so one of its two actions must be chosen. Go back maps the
     * checked indexes to reason keys, reports them, then dismisses and finishes; continue only
     * dismisses and records the click.
     */
    override fun showGiveUpReasonDialog(giveUpReasonRsp: GiveUpReasonRsp) {
        // 弹出放弃付款原因问卷
        val builder =
            GatDialog.MultiCheckableDialogBuilder(getContext()).setTitle(giveUpReasonRsp.title).setCancelable(false)
                .addItems(giveUpReasonRsp.getReasonItems()) { _, _ -> }

        builder.addAction(
            0, R.string.string_goback, 2
        ) { dialog, _ ->
            val selectResultArray = builder.getCheckedItemIndexes()
            presenter.reportPayEvent(giveUpReasonRsp.getKeyListBySelectIndex(selectResultArray.toTypedArray()))
            // 跟踪调查问卷-放弃付款
            getTrackHelper().onButtonClick("调查问卷-放弃付款")
            dialog.dismiss()
            finish()
        }.addAction(
            0, R.string.string_continue, 0
        ) { dialog, _ ->
            dialog.dismiss()
            // 跟踪调查问卷-继续付款
            getTrackHelper().onButtonClick("调查问卷-继续付款")
        }.create(R.style.DialogTheme2).show()
    }

    /**
     * Cancels the running countdown and shows the same unreceived tips as when it ends normally.
     */
    override fun stopTimer() {
        CountDownManager.cancel()
        msgVerifyPopup?.showUnreceivedTips()
    }

    override fun showChooseMealExpenseTip() {
        ToastUtil.show(this, getString(R.string.string_please_choice_one_meal_expense))
    }

    /**
     * Elements that are not DelegateAdapter.Adapter are dropped. For example, three items with one
     * non-adapter set two adapters, and the whole list is then redrawn.
     */
    override fun showListData(adapters: ArrayList<*>) {
        mDelegateAdapter.setAdapters(adapters.filterIsInstance<DelegateAdapter.Adapter<*>>())
        mDelegateAdapter.notifyDataSetChanged()
    }

    private fun onMsgVerifyDismiss() {
        hideMaskStyle()
        msgVerifyPopup = null
    }

    private fun onOrderDetailsDismiss() {
        hideMaskStyle()
    }

    /**
     * Clears the field so the next showPwdFreeRecommend builds a new popup, then ends payment
     * through finishPay.
     */
    private fun onPwdFreeDismiss(activity: CashDeskActivity, returnUrl: String?) {
        hideMaskStyle()
        pwdFreeRecommendPopup = null
        activity.finishPay(returnUrl)
    }

    private fun onPwdVerifyDismiss() {
        hideMaskStyle()
        pwdVerifyPopup = null
    }

    /**
     * Opens the verification settings route with a request code, so its result reaches
     * onActivityResult.
     */
    private fun openPaymentVerification() {
        AiRouteHub.getInstance()
            .build("/security/payment_verification")
            .withRequestCode(REQUEST_CODE_SECURITY_SETTING)
            .navigate(this)
    }

    /**
     * REQUEST_CODE_SECURITY_SETTING links openPaymentVerification to onActivityResult.
     * VERIFY_MODE_SMS is the mode used for the first countdown.
     */
    companion object {
        /** 支付验证设置页请求码 */
        private const val REQUEST_CODE_SECURITY_SETTING = 1001

        /** 短信验证码 */
        private const val VERIFY_MODE_SMS = 1
    }
}
