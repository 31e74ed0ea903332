/*
 * Drives a cash-desk payment screen. It loads the order's payment info, builds the list rows for
 * the amount and the payment assets, and checks the user's choice on the pay tap. It then routes
 * to SMS, password, auth-code or biometric verification, or straight to payment. A payment that
 * needs an external step goes either to WeChat Pay or to a pushed action URL, and the result is
 * polled afterwards. All flows share payInfo, selectedAsset, selectedChannel and verifyResult, so
 * loadPayInfo must run before the pay and verify calls, which otherwise send empty defaults.
 */
package com.fenlarex.jalvitro.cashdesk.presenter

import android.app.Activity
import android.text.TextUtils

import com.fenlarex.jalvitro.cashdesk.entity.req.DoPayReq
import com.fenlarex.jalvitro.cashdesk.entity.req.PayCheckStatusReq
import com.fenlarex.jalvitro.cashdesk.entity.req.PayVerifyReq
import com.fenlarex.jalvitro.cashdesk.entity.rsp.GiveUpReasonRsp
import com.fenlarex.jalvitro.cashdesk.entity.rsp.PayInfoRsp
import com.fenlarex.jalvitro.cashdesk.entity.rsp.PayVerifyRsp
import com.fenlarex.jalvitro.cashdesk.wxapi.WXApi
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ToastUtil
import com.tencent.mm.opensdk.modelpay.PayReq

import java.math.BigDecimal
import java.text.DecimalFormat

import unnamed.AssetsToggleItem
import unnamed.CashDeskPresenterApi
import unnamed.CouponPayAdapter
import unnamed.ErrorView
import unnamed.FingerprintPayPrefs
import unnamed.MealCashdeskApi
import unnamed.PayDetailsStore
import unnamed.PaymentAssetAdapter
import unnamed.R
import unnamed.UserSession

/**
 * Most repository calls show the view's loading indicator and hide it in both their success and
 * error handlers; reportPayEvent is the exception.
 */
class CashDeskPresenter(view: ErrorView) : BasePresenter<ErrorView>(view), CashDeskPresenterApi {

    /**
     * Set only by loadPayInfo and nulled by clearPayState; request builders fall back to "" or 0
     * while it is null.
     */
    private var payInfo: PayInfoRsp? = null
    /**
     * Assigned only inside getPayItems, which resets it to null on every rebuild before choosing
     * the asset at the given position.
     */
    private var selectedAsset: PayInfoRsp.PaymentAsset? = null
    /**
     * Cleared whenever an asset row is tapped, so a channel never outlives the asset it was picked
     * for.
     */
    private var selectedChannel: PayInfoRsp.PaymentAsset.AvailableCashChannel? = null
    /**
     * Null means no verification has succeeded since the last reset; otherwise its canGetAgain
     * value decides whether another code may be requested.
     */
    private var verifyResult: PayVerifyRsp? = null
    /**
     * Fetched after each pay-info load; if the request fails or is still pending, interceptBack
     * falls back to the plain confirm dialog.
     */
    private var giveUpReason: GiveUpReasonRsp? = null
    /**
     * Once set by the toggle row it is never reset, including by clearPayState.
     */
    private var assetsExpanded = false

    private val repository = MealCashdeskApi()
    /**
     * Stays empty until doPay gets a response that needs another payment; checkPayStatus queries
     * with whatever this holds.
     */
    private var payCheckReq = PayCheckStatusReq("", "")
    /**
     * Only ever switched off, never back on.
     */
    private var giveUpEnabled = true

    /**
     * Returns false when a dialog consumes the back press and true to let it through. Example: for
     * an experience account both branches fail, so this returns true.
     */
    override fun interceptBack(): Boolean {
        val isExperienceAccount = UserSession.getInstance().profile?.isExperienceAccount() ?: false
        return if (giveUpReason?.result == true && !isExperienceAccount && giveUpEnabled) {
            giveUpReason?.let { view.showGiveUpReasonDialog(it) }
            false
        } else {
            if (giveUpEnabled && !isExperienceAccount) {
                view.showGiveUpConfirmDialog()
                false
            } else true
        }
    }

    override fun disableGiveUp() {
        giveUpEnabled = false
    }

    /**
     * Pass -1 to take the retry budget from the server. The view is expected to call back with the
     * decremented count.
     */
    override fun checkPayStatus(refreshTimes: Int) {
        view.loadingHelper.showLoading()
        val observable = repository.checkPayStatus(payCheckReq)
        subscribeLifecycle(observable.doOnNext { result ->
            view.loadingHelper.hideLoading()
            if (result.payStatus == 1) {
                view.finishPay(result.returnUrl)
            } else {
                // -1 means the retry count comes from the server
                val retryTotal = if (refreshTimes == -1) result.retryTimes ?: 3 else refreshTimes
                // With refreshTimes -1 and no server values, retryTotal is 3, so the view gets (2,
                // 2), then (2, 1), then (2, 0); a call with 0 schedules nothing.
                if (retryTotal > 0) view.retryQueryPayResult((result.retryInterval ?: 2).toLong(), retryTotal - 1)
            }
        }.doOnError { view.loadingHelper.hideLoading() })
    }

    /**
     * Checks run in order and the first failing one returns: asset chosen, meal expense chosen,
     * external channel chosen, WeChat installed.
     */
    override fun onPayClick() {
        val asset = selectedAsset ?: return
        if (asset.hasCorporateDining() && !asset.isSelectExpense()) {
            view.showChooseMealExpenseTip()
            return
        }
        if (asset.isNeedOtherPay() && selectedChannel == null) {
            view.showChooseOtherPayTip()
            return
        }
        selectedChannel?.channel?.let { channel ->
            // channel 1 is WeChat Pay
            if (channel == 1 && !view.isWXAppInstalled()) {
                view.showWxNotInstalled()
                return
            }
        }
        // A cash asset whose cash part is 0 but whose other-pay part is positive skips
        // verification and pays with the server's verifyMode.
        if (selectedAsset?.isCash() == true && (selectedAsset?.cashPayAmount ?: 0.0) == 0.0 && (selectedAsset?.otherPayAmount ?: 0.0) > 0.0) {
            doPay(payInfo?.verifyMode ?: 0)
            return
        }
        // The nullable contains returns false for a null verifyMode, so missing info falls through
        // to the no-verify dialog.
        val needAuth = IntRange(2, 4).contains(payInfo?.verifyMode) && payInfo?.isOpenVerify == 1
        if (needAuth) {
            // noAuth 1 wins over the configured verification and pays with mode 0.
            if (payInfo?.noAuth == 1) {
                doPay(0)
            } else if (payInfo?.supportFingerprintPayment == 1 && FingerprintPayPrefs.isFingerprintPayReady(view.context as Activity)) {
                view.showBiometricVerify(payInfo?.verifyMode ?: 0, payInfo?.mobile ?: "")
            } else {
                view.showPayVerify(payInfo?.verifyMode ?: 0, payInfo?.mobile ?: "")
            }
            return
        }
        view.showNoPayVerifyDialog()
    }

    override fun onAuthVerifyClick() {
        startAuthVerify()
    }

    /**
     * Mode 2 is the SMS mode that startVerify requests codes for.
     */
    override fun submitSmsCode(msg: String) {
        doPay(2, verifySmsCode = msg)
    }

    override fun submitPassword(pwd: String) {
        doPay(3, pwd)
    }

    /**
     * The two null arguments are always sent as null. verifyMode here matches the codes used by
     * the verify calls: 2 SMS, 3 password, 4 auth code, 0 none.
     */
    private fun doPay(verifyMode: Int, verifyPayPassword: String? = null, verifyAuthCode: String? = null, verifySmsCode: String? = null) {
        val payReq = DoPayReq(
            payInfo?.traceId ?: "",
            selectedAsset?.type ?: "",
            null,
            null,
            selectedChannel?.channel,
            verifyMode,
            verifyPayPassword,
            verifyAuthCode,
            verifySmsCode,
            payInfo?.code ?: "",
            payInfo?.sign ?: "",
            selectedAsset?.selectedMarketInstrument?.instrumentNo,
            selectedAsset?.discountNo,
            selectedAsset?.assetContents,
            payInfo?.noAuth ?: 0
        )
        view.loadingHelper.showLoading()
        val observable = repository.doPay(payReq)
        // On error the view's verify input is also cleared, so a failed SMS code or password has
        // to be entered again.
        subscribeLifecycle(observable.doOnNext { result ->
            view.loadingHelper.hideLoading()
            if (result.isNeedOtherPay()) {
                // Saved before leaving the app so that checkPayStatus can later query this trade.
                payCheckReq = PayCheckStatusReq(result.outTradeNo ?: "", result.attach ?: "")
                // other pay type 1 is WeChat Pay
                if (result.otherPayType == 1) {
                    val req = PayReq()
                    // Server keys are copied one-to-one into the SDK request; when params is null
                    // the request is sent with its fields unset.
                    val param = result.params
                    if (param != null) {
                        req.appId = param["appid"]
                        req.partnerId = param["partnerid"]
                        req.prepayId = param["prepayid"]
                        req.packageValue = param["pkg"]
                        req.nonceStr = param["noncestr"]
                        req.timeStamp = param["timestamp"]
                        req.sign = param["sign"]
                    }
                    WXApi.sendReq(view.context, req)
                } else {
                    // Any other external type opens the returned action URL, and the view is told
                    // to refresh when it resumes.
                    result.actionUrl?.let { ConfigMessenger.push(view.context, it) }
                    view.setNeedRefreshOnResume()
                }
            } else {
                val guide = result.smallAmountGuide
                // The guide needs needShow 1 and a non-empty session id; if either is missing, the
                // payment finishes with returnUrl.
                if (guide?.needShow == 1 && !TextUtils.isEmpty(result.smallAmountGuide.sessionId)) {
                    showSmallAmountGuide(result.smallAmountGuide.sessionId!!, result.returnUrl)
                } else {
                    view.finishPay(result.returnUrl)
                }
            }
        }.doOnError { view.loadingHelper.hideLoading(); view.clearVerifyInput() })
    }

    /**
     * Returns the server's cause text when the device is ready but support is 2. It returns the
     * local "closed" string when setup should be prompted and support is 1, and null otherwise.
     */
    override fun getFingerprintNotice(): String? {
        val prefs = FingerprintPayPrefs
        val ready = prefs.isFingerprintPayReady(view.context as Activity)
        if (ready && payInfo?.supportFingerprintPayment == 2) {
            return payInfo?.fingerprintPaymentCause
        }
        return if (prefs.shouldPromptSetup(view.context as Activity) && payInfo?.supportFingerprintPayment == 1) {
            view.context.getString(R.string.string_fingerpay_is_colsed)
        } else null
    }

    /**
     * Only stores the result; showing the reason dialog is left to interceptBack.
     */
    private fun requestGiveUpReason(traceId: String) {
        view.loadingHelper.showLoading()
        val observable = repository.queryGiveUpReason(traceId)
        subscribeLifecycle(observable.doOnNext { result ->
            view.loadingHelper.hideLoading()
            giveUpReason = result
        }.doOnError { view.loadingHelper.hideLoading() })
    }

    /**
     * A failed guide lookup still finishes the payment with the fallback URL, so the user is not
     * stuck on this screen.
     */
    private fun showSmallAmountGuide(sessionId: String, fallbackUrl: String?) {
        view.loadingHelper.showLoading()
        val observable = repository.querySmallAmountGuideInfo(sessionId)
        subscribeLifecycle(observable.doOnNext { result ->
            view.loadingHelper.hideLoading()
            view.showPwdFreeRecommend(sessionId, result, fallbackUrl)
        }.doOnError { view.loadingHelper.hideLoading(); view.finishPay(fallbackUrl) })
    }

    private fun checkAssetSelected(): Boolean = selectedAsset != null

    /**
     * The pay button tracks only whether an asset is selected; a null channel still leaves it
     * enabled.
     */
    override fun selectCashChannel(cashChannel: PayInfoRsp.PaymentAsset.AvailableCashChannel?) {
        selectedChannel = cashChannel
        view.setPayButtonEnabled(checkAssetSelected())
    }

    override fun checkResultStatus(sessionId: String, returnUrl: String?) {
        view.loadingHelper.showLoading()
        // A missing "result" field gives null, which is not equal to 1, so it maps to false.
        val observable = repository.openSmallAmount(sessionId).map { result -> 1 == result["result"]?.asInt }
        subscribeLifecycle(observable.doOnNext { ok ->
            view.loadingHelper.hideLoading()
            view.onOpenPwdFreeResult(ok!!, returnUrl)
        }.doOnError { view.loadingHelper.hideLoading(); view.onOpenPwdFreeResult(false, returnUrl) })
    }

    private fun showTopNotice(topNotice: String?) {
        view.showTopNotice(topNotice, payInfo?.noAuth == 1, payInfo?.leaderName)
    }

    override fun loadPayInfo(params: String) {
        view.loadingHelper.showLoading()
        // Cleared before the request so that a failed load leaves no stale selection for
        // onPayClick.
        clearPayState()
        val observable = repository.goPay(params)
        subscribeLifecycle(observable.doOnNext { result ->
            view.loadingHelper.hideLoading()
            payInfo = result
            val items = ArrayList<Any>()
            val totalAmount = payInfo?.totalAmount ?: 0.0
            PayDetailsStore.updateOrder(totalAmount, totalAmount)
            // A null asset list gives a null size, which is not 0, so it takes the else branch and
            // gets the normal rows.
            if (payInfo?.paymentAssets?.size == 0) {
                // HALF_UP applies to the written decimal, so 1.005 gives "1.01"; 3.5 gives "3.50".
                items.add(CouponPayAdapter(view.context, false, DecimalFormat("0.00").format(BigDecimal.valueOf(totalAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()), null, RefreshAction()))
                showTopNotice(view.context.getString(R.string.string_notice_2))
            } else {
                items.addAll(getPayItems(payInfo?.selectPosition() ?: -1))
                // When funds are insufficient, the pay button state is not updated here.
                if (payInfo?.isEnoughPay == false) {
                    showTopNotice(view.context.getString(R.string.string_notice))
                } else {
                    showTopNotice(null)
                    view.setPayButtonEnabled(checkAssetSelected())
                }
            }
            view.showListData(items)
            // Requested after every successful load, replacing any earlier reason.
            payInfo?.traceId?.let { requestGiveUpReason(it) }
        }.doOnError { view.loadingHelper.hideLoading() })
    }

    /**
     * Re-queries with the type of the currently selected asset, for example after a coupon or
     * instrument change.
     */
    override fun requeryAssets(marketInstrumentNo: String?, assetContents: List<*>?) {
        view.loadingHelper.showLoading()
        val observable = repository.requeryAssets(payInfo?.appId ?: "", payInfo?.traceId ?: "", payInfo?.selectAssets?.type ?: "", marketInstrumentNo, assetContents)
        subscribeLifecycle(observable.doOnNext { result ->
            view.loadingHelper.hideLoading()
            // For an asset with a market instrument, the old selection is applied to the new
            // result before its list replaces paymentAssets.
            if (payInfo?.selectAssets?.hasMarket() == true) {
                payInfo?.selectAssets?.let { result.selectAssets(it) }
            }
            payInfo?.paymentAssets = result.dataList
            val items = ArrayList<Any>()
            items.addAll(getPayItems(payInfo?.selectPosition() ?: -1))
            view.showListData(items)
            view.setPayButtonEnabled(checkAssetSelected())
        }.doOnError { view.loadingHelper.hideLoading() })
    }

    private fun verifyPayment(verifyReq: PayVerifyReq) {
        view.loadingHelper.showLoading()
        // Reset first, so a failed request leaves it null and startVerify or startAuthVerify will
        // allow another try.
        verifyResult = null
        val observable = repository.verifyCode(verifyReq)
        subscribeLifecycle(observable.doOnNext { result ->
            view.loadingHelper.hideLoading()
            verifyResult = result
            // Mode 4 pays at once with the returned auth code; mode 2 waits for the user to call
            // submitSmsCode.
            if (verifyReq.verifyMode == 4) {
                doPay(4, verifyAuthCode = verifyResult?.authCode)
            }
        }.doOnError {
            view.loadingHelper.hideLoading()
            // Stops the SMS countdown so the user can request a new code.
            if (verifyReq.verifyMode == 2) view.stopTimer()
        })
    }

    private fun startAuthVerify() {
        // A new request is allowed when nothing has been verified yet or the server returned
        // canGetAgain 1; otherwise a toast asks the user to change the payment setting.
        if (verifyResult == null || verifyResult?.canGetAgain == 1) {
            verifyPayment(PayVerifyReq(4, payInfo?.code, null, payInfo?.traceId ?: "", selectedAsset?.type, null, null, payInfo?.sign))
        } else {
            ToastUtil.show(view.context, view.context.resources.getString(R.string.string_change_paysetting))
        }
    }

    override fun startVerify(msgType: Int) {
        if (verifyResult == null || verifyResult?.canGetAgain == 1) {
            verifyPayment(PayVerifyReq(2, payInfo?.code, msgType, payInfo?.traceId ?: "", selectedAsset?.type, null, null, payInfo?.sign))
        } else {
            ToastUtil.show(view.context, view.context.resources.getString(R.string.string_change_paysetting))
        }
    }

    /**
     * Leaves giveUpReason, assetsExpanded, payCheckReq and giveUpEnabled untouched.
     */
    private fun clearPayState() {
        payInfo = null
        selectedAsset = null
        selectedChannel = null
        verifyResult = null
    }

    override fun reportPayEvent(key: String) {
        // Sent without a loading indicator, and its success and error handlers are both empty.
        subscribeWithRzObserver(repository.saveGiveUp(payInfo?.traceId ?: "", key, payInfo?.appId ?: "").doOnNext {}.doOnError {})
    }

    /**
     * Rebuilds every row from payInfo. Example: position -1 gives no selected asset, the order
     * total and no fee row value.
     */
    private fun getPayItems(position: Int): ArrayList<Any> {
        var total = payInfo?.totalAmount ?: 0.0
        selectedAsset = null
        // An asset is selected only for a valid position while isEnoughPay is true.
        val cash = if (!(position == -1 || payInfo?.isEnoughPay != true)) {
            selectedAsset = payInfo?.paymentAssets?.get(position)
            // The header shows the asset's own pay amount instead of the order total when it has
            // one.
            total = selectedAsset?.assetPayAmount?.toDouble() ?: total
            // only a positive fee is shown
            selectedAsset?.feeAmount?.toDouble()?.takeIf { it > 0.0 }
        } else null
        val items = ArrayList<Any>()
        items.add(CouponPayAdapter(view.context, selectedAsset?.hasCoupon() ?: false, DecimalFormat("0.00").format(BigDecimal.valueOf(total).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()), cash, RefreshAction()))
        val assets = payInfo?.paymentAssets
        var shouldCollapse = false
        // The list is folded to its first asset when that one is selected, expanded and sufficient,
        // and every other asset is collapsed and unselected.
        if (assets?.size ?: 0 > 1) {
            // True when every asset except exactly one is collapsed and unselected.
            val collapsed = assets?.filter { it.isCollapsed == 1 && !it.isSelectedFlag() }?.size == (assets?.size ?: 0) - 1
            val first = assets?.get(0)
            shouldCollapse = (first?.isSelectedFlag() ?: false) && (first?.isCollapsed != 1) && (first?.isEnoughFlag() ?: false) && collapsed
        }
        // Example: with three assets where the first is selected, sufficient and not collapsed and
        // the other two are collapsed and unselected, only the first row plus a toggle row is
        // shown.
        val displayed = if (shouldCollapse && !assetsExpanded) assets?.subList(0, 1) else assets
        displayed?.forEachIndexed { index, asset ->
            items.add(PaymentAssetAdapter(view.context, view, payInfo?.appId ?: "", payInfo?.traceId ?: "", payInfo?.totalAmount ?: 0.0, asset, view.trackHelper) {
                // Drops the channel, marks the tapped asset selected, then rebuilds the list and
                // the button state.
                selectCashChannel(null)
                payInfo?.selectAssets(asset)
                view.showListData(getPayItems(index))
                view.setPayButtonEnabled(checkAssetSelected())
            })
        }
        if (shouldCollapse && !assetsExpanded) {
            items.add(AssetsToggleItem(view.context) {
                assetsExpanded = true
                // Setting every asset to 2 makes the collapse test fail on later rebuilds as well.
                payInfo?.paymentAssets?.forEach { it.isCollapsed = 2 }
                view.showListData(getPayItems(payInfo?.selectPosition() ?: -1))
            })
        }
        return items
    }

    /**
     * Given to each amount row; invoking it shows the order details.
     */
    private inner class RefreshAction : Function0<Unit> {
        override fun invoke() {
            refreshView()
        }
    }

    private fun refreshView() {
        view.showOrderDetails()
    }
}
