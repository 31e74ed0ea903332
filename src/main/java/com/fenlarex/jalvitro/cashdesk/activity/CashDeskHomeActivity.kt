/*
 * Runs a checkout screen that loads a pay order through CashDeskHomePresenter, lists its payment
 * assets, verifies the user and submits the payment. The presenter reports back through the
 * CashDeskView callbacks (onPayOrderLoaded, onPayVerifyLoaded, onDoPayEntityLoaded,
 * onPayCheckStatus, onPayError), and each one updates the shared fields payOrder, selectedPayment,
 * payVerify and the countdown state. A pay tap goes through startPay, which picks password-free,
 * fingerprint, password or SMS verification, and every path ends in submitPay. Event bus events, a
 * local broadcast and onResume status checks close or refresh the screen once payment happens
 * outside it.
 */
package com.fenlarex.jalvitro.cashdesk.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.BiometricAuthCallback as AuthenticationCallback
import com.fenlarex.jalvitro.biometric.prompt.FingerprintHelper
import com.fenlarex.jalvitro.cashdesk.R
import com.fenlarex.jalvitro.cashdesk.adapter.PaymentAssetAdapter
import com.fenlarex.jalvitro.cashdesk.view.CashDeskButtonView
import com.fenlarex.jalvitro.cashdesk.view.CashDeskOrderInfoView
import android.view.ViewGroup
import android.widget.TextView
import com.fenlarex.jalvitro.gatui.views.note.GatNoteView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.cashdesk.entity.DoPayEntity
import com.fenlarex.jalvitro.cashdesk.entity.GiveUpReasonResp
import com.fenlarex.jalvitro.cashdesk.entity.PayCheckStatusEntity
import com.fenlarex.jalvitro.cashdesk.entity.PayOrderEntity
import com.fenlarex.jalvitro.cashdesk.entity.PayVerifyEntity
import com.fenlarex.jalvitro.cashdesk.entity.PaymentAssert
import com.fenlarex.jalvitro.cashdesk.entity.req.PayCheckReqDto
import unnamed.PayResultEvent
import com.fenlarex.jalvitro.cashdesk.event.RefreshPaymentAssertsEvent
import com.fenlarex.jalvitro.cashdesk.presenter.CashDeskHomePresenter
import com.fenlarex.jalvitro.cashdesk.view.OrderDetailListView
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.common.dialog.NewPasswordPayFragment
import com.fenlarex.jalvitro.common.dialog.NewSmsPayFragment
import com.fenlarex.jalvitro.common.entity.UserProfile
import com.fenlarex.jalvitro.gatui.views.dialog.GatDialog
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.CollectionUtils
import com.fenlarex.jalvitro.utils.SpUtilsForUser
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.jalvitro.utils.ToastUtil
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import unnamed.FingerprintPayPrefs as BiometricUtils
import unnamed.CashDeskView
import unnamed.CountDownStopEvent
import unnamed.CountDownTickEvent
import unnamed.OverlayHelper
import unnamed.UserSession
import unnamed.ViewClicks
import java.util.concurrent.TimeUnit

/**
 * Hosts the whole checkout flow and is the view the presenter calls back into.
 */
class CashDeskHomeActivity : BaseActivity(), CashDeskView {


    /**
     * Kept per instance, so each activity runs its own countdown. While it is non-null,
     * startCountdown starts nothing new, and onDestroy of this instance disposes it.
     */
    private var countdownSubscription: Disposable? = null


    /**
     * Taken from the last pay response in onDoPayEntityLoaded; checkPayStatus sends it with
     * attach, so a status check made before any payment sends nulls.
     */
    private var outTradeNo: String? = null
    private var attach: String? = null
    /**
     * Copied from the order's hasCollapsed; while this is true and listLoaded is false, only the
     * first payment asset is shown.
     */
    private var collapsed: Boolean = false
    private var payOrder: PayOrderEntity? = null
    private var extras: Bundle? = null
    /**
     * Set from the pay response; while true, every onResume asks the server for the payment status
     * again.
     */
    private var otherPay4BaoPay = false
    /**
     * Stays null until the presenter delivers it, and onHeadBackCall uses it to choose between
     * finishing, the reasons survey and the go-back dialog.
     */
    private var giveUpReason: GiveUpReasonResp? = null
    /**
     * Holds the last verification response; when it is null, canGetAgain is treated as true, so
     * fingerprint and code requests are allowed.
     */
    private var payVerify: PayVerifyEntity? = null
    private var fingerprintPrompt: FingerprintHelper? = null
    private var smsPayFragment: NewSmsPayFragment? = null
    private var passwordPayFragment: NewPasswordPayFragment? = null
    private var orderListView: OrderDetailListView? = null
    private var selectedPayment: PaymentAssert? = null
    /**
     * A value of 0 means no other payment method is picked; startPay refuses to go on while the
     * selected asset has other payments and this is still 0.
     */
    private var otherPayIndex = 0
    /**
     * Stays false until appendPaymentAssets sets it, and from then on collectPaymentAssets returns
     * the full asset list.
     */
    private var listLoaded: Boolean = false
    /**
     * Seconds left on the SMS countdown; 60 marks a fresh or reset countdown, and only in that
     * state does startVerifyCountdown request a new code.
     */
    private var countdownSeconds = 60
    private var paymentAdapter: PaymentAssetAdapter? = null
    /**
     * Set only to true, on fingerprint success; onPayVerifyLoaded submits with mode 4 only when it
     * is set.
     */
    private var fingerprintVerified: Boolean = false

    /**
     * Views are looked up on first use, so the layout must already be inflated by then, or the !!
     * throws.
     */
    private val rltButton by lazy { findViewById<CashDeskButtonView>(R.id.rltButton)!! }
    private val ivBack by lazy { findViewById<View>(R.id.ivBack)!! }
    private val container by lazy { findViewById<ViewGroup>(R.id.container)!! }
    private val rvwPaymentList by lazy { findViewById<RecyclerView>(R.id.rvwPaymentList)!! }
    private val txtNotes by lazy { findViewById<TextView>(R.id.txtNotes)!! }
    private val orderInfo by lazy { findViewById<CashDeskOrderInfoView>(R.id.orderInfo)!! }
    private val gnvNotice by lazy { findViewById<GatNoteView>(R.id.gnvNotice)!! }

    /**
     * The presenter is built on first call with this activity as its view.
     */
    private val presenterLazy: Lazy<CashDeskHomePresenter> = lazy { CashDeskHomePresenter(this) }
    private fun presenter() = presenterLazy.value

    override fun getLayoutResourceId(): Int = R.layout.activity_cashdesk_home

    /**
     * The main button runs startPay and the secondary one runs exitCashDesk; the back arrow goes
     * through the same path as the header back.
     */
    override fun initView() {
        hideActionBar()
        fingerprintPrompt = FingerprintHelper(this)
        rltButton.setButtonClick(::startPay, ::exitCashDesk)
        ViewClicks.clicks(ivBack).subscribe(::onBackClick)
    }

    private fun setSelectedPayment(payment: PaymentAssert?) {
        this.selectedPayment = payment
    }

    private fun refreshPaymentList() {
        paymentAdapter?.notifyDataSetChanged()
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the state is saved; a null
     * fragment shows nothing.
     */
    private fun showFragment(fragment: DialogFragment?, tag: String) {
        fragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(it, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * On success, a verify code is requested with the fingerprint flag and mode 1, and the reply
     * arrives in onPayVerifyLoaded, which then submits with mode 4. The negative button label
     * names whichever fallback, password or SMS, the order uses.
     */
    private fun showFingerprintPrompt() {
        fingerprintPrompt?.let { prompt ->
            prompt.authenticate(object : AuthenticationCallback {
                override fun onAuthenticationSucceeded() {
                    fingerprintVerified = true
                    payOrder?.let { order ->
                        selectedPayment?.let { payment ->
                            presenter().requestVerifyCode(order, payment, true, 1)
                        }
                    }
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    ToastUtil.show(context, getString(R.string.string_fingerprint_exception))
                }

                // Falls back to password or SMS input to match the order; with no order loaded, it
                // falls back to SMS.
                override fun onNegativeButtonCallBack() {
                    payOrder?.let { order ->
                        chooseVerifyMode(order.isPayPwdMode())
                    } ?: chooseVerifyMode(false)
                }

                override fun onCancel() {
                }
            }, negativeButtonText = getString(if (payOrder?.isPayPwdMode() == true) R.string.string_change_input_pay_pwd else R.string.string_change_input_sms_verify_code))
        }
    }

    /**
     * The negative action reports the checked reasons only when an order is loaded, but it always
     * closes the screen; the positive action only closes the dialog.
     */
    private fun showGiveUpDialog(giveUpReason: GiveUpReasonResp) {
        val data = giveUpReason.getReasons()
        val builder = GatDialog.MultiCheckableDialogBuilder(this)
        builder.setTitle(giveUpReason.title)
        // The item listener does nothing, because the checked indexes are read from the builder
        // when the user leaves.
        builder.addItems(arrayOf<CharSequence>(*data)) { _, _ -> }
        builder.setCanceledOnTouchOutside(false)
        builder.addAction(0, R.string.string_goback, QMUIDialogAction.ACTION_PROP_NEGATIVE) { d, _ ->
            payOrder?.run {
                val checkedIndexes = builder.checkedItemIndexes
                presenter().giveUpPayment(this, giveUpReason, checkedIndexes)
                trackHelper.onButtonClick("调查问卷-放弃付款")
            }
            d.dismiss()
            finish()
        }
        builder.addAction(0, R.string.string_continue, QMUIDialogAction.ACTION_PROP_POSITIVE) { d, _ ->
            d.dismiss()
            trackHelper.onButtonClick("调查问卷-继续付款")
        }
        builder.create(R.style.DialogTheme2).show()
    }

    /**
     * OK keeps the user on the screen, while the cancel button closes it; both taps are tracked.
     */
    private fun showGoBackDialog() {
        AlertDialogUtils.newBuilder(this)
            .setContent(getString(R.string.string_goback_sure))
            .setCancelable(true)
            .setOKBtn(R.string.string_continue)
            .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_ff6600))
            .setOKCallback { trackHelper.onButtonClick("继续付款") }
            .setCancelBtn(R.string.string_goback)
            .setCancelCallback {
                finish()
                trackHelper.onButtonClick("放弃付款")
            }
            .show()
    }

    /**
     * OK asks for the user info to be refreshed, then opens the verification settings with request
     * code 0x8888, and onActivityResult reloads the order for that code.
     */
    private fun showSettingPaySettingDialog() {
        AlertDialogUtils.newBuilder(this)
            .setContent(getString(R.string.string_no_setting_pay_verify))
            .setCancelable(true)
            .setOKBtn(R.string.string_goto_setting_pay_verify)
            .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_ff6600))
            .setOKCallback {
                ConfigMessenger.pushAction<Any?>("refresh_user_info", this)
                val routeBuilder = AiRouteHub.getInstance().build("/security/payment_verification")
                routeBuilder.withRequestCode(0x8888)
                routeBuilder.navigate(this)
            }
            .setCancelBtn(R.string.string_cancel)
            .show()
    }

    /**
     * Needs payOrder loaded. The removal callback takes the detail view off the container and
     * restores the light status bar set before it opened.
     */
    private fun showOrderDetailView() {
        val orderDetailView = OrderDetailListView(this)
        orderListView = orderDetailView
        StatusBarUtils.darkMode(this)
        updateDetailView(orderDetailView!!, payOrder!!, selectedPayment) {
            container.removeView(orderListView!!)
            StatusBarUtils.whiteBackgroundBlackFontMode(this)
        }
    }

    /**
     * The listener and fields are set before bindViews so the view binds the current order and
     * selection, and only then is it added to the container.
     */
    private fun updateDetailView(
        orderDetailView: OrderDetailListView, payOrderEntity: PayOrderEntity,
        selectedPayment: PaymentAssert?, removeGuideListener: View.OnClickListener?
    ) {
        removeGuideListener?.let { orderDetailView.setRemoveGuideListener(it) }
        orderDetailView.mPayOrder = payOrderEntity
        orderDetailView.mSelectedPayment = selectedPayment
        orderDetailView.bindViews()
        container.addView(orderDetailView)
        OverlayHelper.onOverlayShown(this)
    }

    /**
     * The adapter is still unset here until setupPaymentList runs on the first loaded order.
     */
    override fun initData() {
        rvwPaymentList.layoutManager = LinearLayoutManager(this)
        rvwPaymentList.adapter = paymentAdapter
        reloadPayOrder(false)
    }

    /**
     * An order where every asset is short closes right away, and an experience account closes too.
     * Otherwise, with no profile the press does nothing; with giveUpReason missing or its result
     * true, showGiveUpReasonOrFinish runs, and any other case gets the go-back dialog.
     */
    override fun onHeadBackCall() {
        if (payOrder?.isAllNotEnough() == true) {
            finish()
            return
        }
        val userProfile: UserProfile? = UserSession.getInstance().profile
        val isExperienceAccount = userProfile?.isExperienceAccount() ?: return
        if (isExperienceAccount) {
            finish()
            return
        }
        if (giveUpReason == null || giveUpReason!!.result) {
            showGiveUpReasonOrFinish()
        } else {
            showGoBackDialog()
        }
    }

    /**
     * When there is no reason data the screen just finishes; when there is, the survey dialog is
     * shown instead.
     */
    private fun showGiveUpReasonOrFinish() {
        if (giveUpReason == null) {
            finish()
        }
        giveUpReason?.let {
            showGiveUpDialog(it)
        }
    }

    /**
     * Undoes what onCreate and startCountdown set up: the bus registration, the countdown and the
     * finish receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
        disposeCountdown()
        unregisterFinishReceiver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a return from the verification settings page reloads the order, and it passes true
        // so the countdown is reset as well.
        if (requestCode == 0x8888) {
            reloadPayOrder(true)
        }
    }

    /**
     * Tells the router to pop, closes the screen and cancels the presenter's pending requests.
     */
    private fun exitCashDesk() {
        ConfigMessenger.pushAction<Any?>("pop", context)
        finish()
        presenter().cancelRequests()
    }

    private fun checkPayStatus() {
        val reqDto = PayCheckReqDto(outTradeNo, attach)
        presenter().checkPayStatus(reqDto, -1)
    }

    /**
     * Acts only on a successful status, opening the return URL when there is one before finishing;
     * a failed status changes nothing here.
     */
    override fun onPayCheckStatus(payCheckStatusEntity: PayCheckStatusEntity?) {
        payCheckStatusEntity?.let {
            if (it.isPayOk) {
                if (!TextUtils.isEmpty(it.returnUrl)) {
                    presenter().pushNewPage(context, it.returnUrl ?: "")
                }
                handleFingerprintFallback(true)
                finish()
            }
        }
    }

    /**
     * For example, an asset with hasOtherPayment and otherPayIndex 0 shows a toast and returns
     * false, so startPay stops.
     */
    private fun checkOtherPaymentSelected(selectedPayment: PaymentAssert?): Boolean {
        if (selectedPayment?.hasOtherPayment == true && otherPayIndex == 0) {
            ToastUtil.show(this, getString(R.string.string_please_choice_one_other_pay))
            return false
        }
        return true
    }

    /**
     * Does nothing until both order and payment are set. The modes used across paths are 0 for
     * password-free, 2 for an SMS code, 3 for a password, 4 after fingerprint, and the order's own
     * verifyMode for the cash case.
     */
    private fun submitPay(verifyMode: Int, code: String) {
        if (payOrder != null && selectedPayment != null) {
            presenter().doPay(payOrder!!, selectedPayment!!, payVerify, verifyMode, code)
        }
    }

    private fun startPay() {
        trackHelper.onButtonClick("立即付款")
        if (payOrder == null) {
            return
        }
        if (!checkOtherPaymentSelected(selectedPayment)) {
            return
        }
        // A cash asset with no cash charge but an other-pay amount is submitted at once with the
        // order's verifyMode and no code, skipping every verification step.
        if (selectedPayment != null && selectedPayment?.isCashType() == true
            && selectedPayment?.hasCashCharge == false
            && selectedPayment?.hasOtherPayAmount == true
        ) {
            submitPay(payOrder?.verifyMode ?: 0, "")
            return
        }
        // The stored flag suppresses the settings prompt; when it is true, an order without
        // verification set up goes on to the checks below.
        val showSettingPayDialog = SpUtilsForUser
            .getBoolean(context, "is_show_setting_pay_setting_dialog", false)
        if (!payOrder!!.hasPayVerify() || !payOrder!!.isOpenVerify()) {
            if (!showSettingPayDialog) {
                showSettingPaySettingDialog()
                return
            }
        }
        // Password-free orders submit at once with mode 0 and an empty code.
        if (payOrder?.isPasswordFree() == true) {
            submitPay(0, "")
        } else {
            // Fingerprint is used only when both the order and the device allow it; when payVerify
            // forbids another request, the user gets a toast and neither password nor SMS input is
            // shown.
            if (payOrder!!.isSupportFingerprintPayment() && BiometricUtils.isFingerprintPayReady(context as Activity)) {
                if (payVerify?.canGetAgain() ?: true) {
                    showFingerprintPrompt()
                } else {
                    ToastUtil.show(context, getString(R.string.string_change_paysetting))
                }
                return
            }
            chooseVerifyMode(payOrder!!.isPayPwdMode())
        }

    }

    /**
     * Password orders get the password dialog, and all others get the SMS dialog, which requests a
     * code.
     */
    private fun chooseVerifyMode(isPayPwd: Boolean) {
        if (isPayPwd) {
            showPasswordPayFragment()
        } else {
            showSmsPayFragment(true)
        }
    }

    override fun onDialogDismissed() {
        dismissFragments()
    }

    /**
     * Each call makes a fresh fragment, replacing the field; the entered password is submitted as
     * mode 3.
     */
    private fun showPasswordPayFragment() {
        passwordPayFragment = NewPasswordPayFragment()
        val bundle = Bundle()
        payOrder?.let {
            bundle.putString("label_text", presenter().getFingerprintTip(it))
        }
        passwordPayFragment?.arguments = bundle
        passwordPayFragment?.doPayClickListener = (object : NewPasswordPayFragment.DoPayOnClickListener {
            override fun doPay(password: String) {
                submitPay(3, password)
            }
        })
        passwordPayFragment?.forgetPwdOnClickListener = View.OnClickListener { openModifyPasswordPage() }
        showFragment(passwordPayFragment, "cash_desk")
    }

    /**
     * Each call replaces the SMS fragment, and the code the user enters is submitted as mode 2.
     */
    private fun showSmsPayFragment(showVoiceMsg: Boolean) {
        smsPayFragment = NewSmsPayFragment()
        smsPayFragment?.doPayClickListener = (object : NewSmsPayFragment.DoPayOnClickListener {
            // Resetting first sets the seconds back to 60, so the restart always asks the server
            // for a new code of the given type.
            override fun sendMsg(type: Int) {
                resetCountdown()
                startVerifyCountdown(type, true)
            }

            override fun doPay(password: String) {
                submitPay(2, password)
            }
        })
        val userProfile: UserProfile? = UserSession.getInstance().profile
        val bundle = Bundle()
        bundle.putString("mobile", userProfile?.getSecretMobile() ?: "")
        payOrder?.let {
            bundle.putString("lable_text", presenter().getFingerprintTip(it))
        }
        bundle.putBoolean("HAS_VOICE_MSG", true)
        // The fragment starts its own timer from the activity's remaining time; for example, with
        // 42 seconds left it gets 42000 ms.
        smsPayFragment?.initCountNum = countdownSeconds * 1000
        smsPayFragment?.arguments = bundle
        showFragment(smsPayFragment, "cash_desk")
        // The showVoiceMsg flag also decides whether a new code is requested, so the false passed
        // from onPayError reopens the dialog without sending one.
        startVerifyCountdown(1, showVoiceMsg)
    }

    /**
     * Lets the presenter stop the fragment's timer without holding the fragment.
     */
    override fun stopSmsTimer() {
        smsPayFragment?.stopTimer()
    }

    private fun openModifyPasswordPage() {
        ConfigMessenger.push(this, "common.cashier.modify_pay_password", null)
    }

    /**
     * Dismisses both verification dialogs; an exception from either is caught and printed so that
     * teardown goes on.
     */
    private fun dismissFragments() {
        if (supportFragmentManager == null) {
            return
        }
        try {
            passwordPayFragment?.dismissAllowingStateLoss()
            smsPayFragment?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showNotesText() {
        txtNotes.visibility = View.VISIBLE
    }

    /**
     * The pay button is enabled only when the selected asset covers the amount, so with no
     * selection it is disabled.
     */
    private fun updatePayButtonState() {
        val enablePay = selectedPayment?.isEnoughPay == true
        rltButton.setPayEnabled(enablePay)
    }

    /**
     * A new adapter is built on each call from the current selection and flags, so any earlier
     * adapter state is dropped.
     */
    private fun setupPaymentList(assets: MutableList<PaymentAssert>, entity: PayOrderEntity, listExpanded: Boolean) {
        paymentAdapter = PaymentAssetAdapter(
            this,
            assets, entity,
            selectedPayment,
            collapsed, listExpanded, trackHelper
        )
        rvwPaymentList!!.adapter = paymentAdapter
    }

    /**
     * An empty list shows the no-asset notice. A single asset is selected only if it covers the
     * amount; otherwise the selection is cleared. With several assets, the selection is left as it
     * is, and in every case the order info is then rebound.
     */
    private fun bindPaymentAssets(paymentAssets: MutableList<PaymentAssert>?) {
        if (CollectionUtils.isEmpty(paymentAssets)) {
            updateNotice(true, getString(R.string.string_notice_2))
        } else if (paymentAssets?.size == 1) {
            setSelectedPayment(paymentAssets[0])
            if (selectedPayment?.isEnoughPay == false) {
                setSelectedPayment(null)
            } else {
                selectedPayment?.setSelectedAndExpand(true)
                updatePayButtonState()
            }
        }
        orderInfo.bindOrder(payOrder, selectedPayment)
    }

    private fun showPayButton(payOrder: PayOrderEntity) {
        rltButton.setPayButton(payOrder)
        updateNotice(payOrder.isAllNotEnough(), null)
    }

    /**
     * A null text keeps the text already shown and only toggles visibility.
     */
    private fun updateNotice(show: Boolean, text: String?) {
        gnvNotice.visibility = (if (show) View.VISIBLE else View.GONE)
        text?.let {
            gnvNotice.setTextContent(it)
        }
    }

    /**
     * While collapsed and not yet expanded, the list holds only the first asset, or nothing if
     * there is none; otherwise it is the order's own list object, cast to ArrayList.
     */
    private fun collectPaymentAssets(): ArrayList<PaymentAssert> {
        val list = if (collapsed && !listLoaded) {
            arrayListOf<PaymentAssert>().apply {
                payOrder?.paymentAssets?.get(0)?.let { item ->
                    add(item)
                }
            }
        } else {
            payOrder?.paymentAssets as ArrayList<PaymentAssert>
        }
        return list
    }

    /**
     * Selection is settled in bindPaymentAssets before the adapter is built, so the adapter and
     * the pay button see the same selection.
     */
    private fun loadPaymentAssets(payOrder: PayOrderEntity) {
        val paymentAssets = collectPaymentAssets()
        bindPaymentAssets(paymentAssets)
        setupPaymentList(paymentAssets, payOrder, listLoaded)
        showNotesText()
        updatePayButtonState()
    }

    private fun onBackClick(byUser: Any?) = onHeadBackCall()

    private fun refreshAfterOrderUpdate(payOrder: PayOrderEntity) {
        loadPaymentAssets(payOrder)
        showPayButton(payOrder)
    }

    /**
     * Runs the block, then redraws the current adapter.
     */
    private inline fun runThenRefresh(action: () -> Unit) {
        action()
        refreshPaymentList()
    }

    /**
     * Calls the presenter's onContextReady only after a successful payment when the helper reports
     * fingerprint available but the stored fingerprint-pay setting is off.
     */
    private fun handleFingerprintFallback(paySuccess: Boolean) {
        val biometricAvailable = BiometricUtils.isFingerprintPayEnabled(this)
        val prompt = fingerprintPrompt
        if (prompt != null && prompt.isFingerprintEnabled() && !biometricAvailable && paySuccess) {
            presenter().onContextReady(this)
        }
    }

    override fun showOrderDetail() {
        showOrderDetailView()
        trackHelper.onButtonClick("收银台付款明细")
    }

    /**
     * listLoaded is set first so collectPaymentAssets returns the full list. For example, with
     * four assets, three rows are inserted at positions 1 to 3.
     */
    override fun appendPaymentAssets() {
        listLoaded = true
        payOrder ?: return
        val paymentAssets = ArrayList(collectPaymentAssets())
        bindPaymentAssets(paymentAssets)
        // Row 0 is already on screen, so only the remaining assets are appended, starting at
        // position 1, where the show-more row is taken away.
        paymentAssets.removeAt(0)
        (paymentAdapter?.getItems() as? ArrayList<PaymentAssert>)?.addAll(paymentAssets)
        paymentAdapter?.notifyItemRemoved(1)
        paymentAdapter?.notifyItemRangeInserted(1, paymentAssets.size)
    }

    /**
     * The selection is cleared before loading; with isPaySuccess it also resets the countdown, and
     * with no selection the pay button is disabled.
     */
    override fun reloadPayOrder(isPaySuccess: Boolean) {
        setSelectedPayment(null)
        presenter().loadPayOrder(extras)
        if (isPaySuccess) {
            resetCountdown()
            updatePayButtonState()
        }
    }

    /**
     * Selection flags on the assets are reset to match the collapse mode before the list is
     * rebuilt from the new order.
     */
    override fun onPayOrderLoaded(payOrder: PayOrderEntity) {
        this.collapsed = payOrder.hasCollapsed
        payOrder.resetPaymentAssetSelected(collapsed)
        runThenRefresh {
            this.payOrder = payOrder
            refreshAfterOrderUpdate(payOrder)
        }
    }

    /**
     * Hides the buttons, the notice and the order info when no order is available.
     */
    override fun onPayOrderCleared() {
        rltButton.hidePayButtons()
        updateNotice(false, "")
        orderInfo.hideOrderInfo()
    }

    override fun onDoPayEntityLoaded(doPayEntity: DoPayEntity) {
        outTradeNo = doPayEntity.outTradeNo
        attach = doPayEntity.attach
        otherPay4BaoPay = doPayEntity.isOtherPay4BaoPay()
    }

    /**
     * The payment is submitted automatically only when the response carries an auth code and
     * fingerprint has already succeeded; any other response is just stored.
     */
    override fun onPayVerifyLoaded(payVerify: PayVerifyEntity) {
        this.payVerify = payVerify
        val hasAuthCode = !TextUtils.isEmpty(payVerify.authCode)
        if (this.payVerify != null && hasAuthCode && fingerprintVerified) {
            submitPay(4, "")
        }
    }

    /**
     * Returns silently without an order or selection. When payVerify forbids another request it
     * shows a toast, and a code is requested only when asked to and the countdown is at 60, so
     * reopening the dialog mid-countdown just resumes the timer.
     */
    private fun startVerifyCountdown(verifyMode: Int, shouldRequestCode: Boolean) {
        val payOrder = payOrder ?: return
        val payment = selectedPayment ?: return
        val allowRequest = payVerify?.canGetAgain() ?: true
        if (!allowRequest) {
            ToastUtil.show(this, getString(R.string.string_change_paysetting))
            return
        }
        if (shouldRequestCode && countdownSeconds == 60) {
            presenter().requestVerifyCode(payOrder, payment, false, verifyMode)
        }
        startCountdown()
    }

    override fun onGiveUpReasonLoaded(giveUpReason: GiveUpReasonResp) {
        this.giveUpReason = giveUpReason
    }

    /**
     * For error 1008510047, cancel opens the password change page and OK reopens the password
     * dialog; for 1008510021, OK reopens the SMS dialog without a new code. For any other error,
     * both buttons only close the dialog.
     */
    override fun onPayError(errorCode: Int, message: String) {
        var buttonText = R.string.string_cancel
        var onCancelClick: () -> Unit = {}
        var onOkClick: () -> Unit = {}
        if (errorCode == 1008510047) {
            buttonText = R.string.string_find_pwd
            onCancelClick = ::openModifyPasswordPage
            onOkClick = ::showPasswordPayFragment
        }
        val okAction: () -> Unit = if (errorCode == 1008510021) {
            { showSmsPayFragment(false) }
        } else {
            onOkClick
        }
        try {
            AlertDialogUtils.newBuilder(context)
                .setContent(message)
                .setCancelable(true)
                .setOKBtn(R.string.string_repeat_dopay)
                .setOKCallback { okAction() }
                .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_ff6600))
                .setCancelBtn(buttonText)
                .setCancelCallback { onCancelClick() }
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses the dialogs in every case, but closes the screen only on success.
     */
    override fun onPageClosed(paySuccess: Boolean) {
        dismissFragments()
        handleFingerprintFallback(paySuccess)
        if (paySuccess) {
            super.finish()
        }
    }

    /**
     * Sets the other-pay choice that checkOtherPaymentSelected requires for assets with other
     * payments.
     */
    fun setOtherPayIndex(index: Int) {
        otherPayIndex = index
    }

    /**
     * Lets other screens close this one with a local broadcast of that action.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("finish_cash_desk" == intent.action) {
                finish()
            }
        }
    }

    /**
     * intervalRange emits countdownSeconds ticks, the first at once, so a countdown resumed with
     * 45 seconds left gives 45 ticks. The binding also ends it on DESTROY.
     */
    fun startCountdown() {
        if (countdownSubscription == null) {
            countdownSubscription = Observable.intervalRange(0, countdownSeconds.toLong(), 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent<Long>(ActivityEvent.DESTROY)).subscribe(::onCountdownTick)
        }
    }

    /**
     * Each tick posts the remaining time in ms; for example, from 60 the first tick posts 59000.
     * At 0 the countdown resets to 60 and posts a stop event.
     */
    private fun onCountdownTick(tick: Long?) {
        countdownSeconds--
        BusManager.post(CountDownTickEvent(countdownSeconds * 1000L))
        if (countdownSeconds == 0) {
            resetCountdown()
            BusManager.post(CountDownStopEvent())
        }
    }

    /**
     * Setting 60 before disposing lets the next startVerifyCountdown request a new code.
     */
    private fun resetCountdown() {
        countdownSeconds = 60
        disposeCountdown()
    }

    private fun disposeCountdown() {
        countdownSubscription?.dispose()
        countdownSubscription = null
    }

    /**
     * The stored extras are what loadPayOrder receives on every reload.
     */
    override fun handleIntent(intent: Intent) {
        extras = intent.extras
    }

    /**
     * Registrations here are paired with their removal in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusManager.register(this)
        registerFinishReceiver()
    }

    private fun registerFinishReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("finish_cash_desk")
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, intentFilter)
    }

    private fun unregisterFinishReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
    }

    /**
     * A successful external payment result is confirmed with the server through checkPayStatus; a
     * failure only shows a toast.
     */
    @Subscribe
    fun onPayResultEvent(payResultEvent: PayResultEvent) {
        if (payResultEvent.isSuccess()) {
            checkPayStatus()
            return
        }
        ToastUtil.show(applicationContext, getString(R.string.string_wxpay_fail))
    }

    /**
     * A non-cash selection clears the other-pay choice. The adapter's items become the order's
     * asset list so that rebuilding the adapter keeps the rows already shown, including appended
     * ones.
     */
    @Subscribe
    fun onRefreshPaymentAssertsEvent(event: RefreshPaymentAssertsEvent) {
        selectedPayment = event.paymentAssert
        if (selectedPayment?.isCashType() == false) {
            otherPayIndex = 0
        }
        payOrder?.let {
            paymentAdapter?.let { adapter ->
                it.paymentAssets = adapter.getItems()
                runThenRefresh {
                    refreshAfterOrderUpdate(it)
                }
            }
        }
    }

    /**
     * Covers returning from an outside payment app, where the result might not arrive through the
     * event bus.
     */
    override fun onResume() {
        super.onResume()
        if (otherPay4BaoPay) {
            checkPayStatus()
        }
    }

    /**
     * Dismisses the verification dialogs whenever the screen leaves the foreground, so a payment
     * has to start again from startPay.
     */
    override fun onStop() {
        super.onStop()
        dismissFragments()
    }
}
