/*
 * Drives the cash desk home screen: loadPayOrder fetches the order from the bundle's query string
 * and then, if the order has a trace id, loads the give-up reasons. From there the view calls
 * requestVerifyCode, doPay, giveUpPayment or checkPayStatus; each sends a request through the
 * shared payRepository and reports back through CashDeskView callbacks. The result of doPay
 * decides between WeChat, BaoPay, or opening the return URL and closing the page. checkPayStatus
 * keeps polling on a timer until payment is confirmed or the retries run out.
 */
package com.fenlarex.jalvitro.cashdesk.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.fenlarex.jalvitro.cashdesk.activity.CashDeskHomeActivity
import com.fenlarex.jalvitro.cashdesk.entity.DoPayEntity
import com.fenlarex.jalvitro.cashdesk.entity.GiveUpReasonResp
import com.fenlarex.jalvitro.cashdesk.entity.PayOrderEntity
import com.fenlarex.jalvitro.cashdesk.entity.PayVerifyEntity
import com.fenlarex.jalvitro.cashdesk.entity.PaymentAssert
import com.fenlarex.jalvitro.cashdesk.entity.req.DoPayReqDto
import com.fenlarex.jalvitro.cashdesk.entity.req.GiveUpReasonReqDto
import com.fenlarex.jalvitro.cashdesk.entity.req.PayCheckReqDto
import com.fenlarex.jalvitro.cashdesk.entity.req.PayVerifyReqDto
import com.fenlarex.jalvitro.cashdesk.wxapi.WXApi
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.tencent.mm.opensdk.modelpay.PayReq
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import unnamed.CashDeskView
import unnamed.FingerprintPayPrefs
import unnamed.IoScheduler
import unnamed.PayRepository
import unnamed.PayRepositoryImpl
import unnamed.StringIds
import unnamed.ViewObserver

/**
 * 收银台首页presenter
 */
class CashDeskHomePresenter(view: CashDeskView) : BasePresenter<CashDeskView>(view) {

    fun onContextReady(context: Context) {

    }

    /**
     * One repository per presenter; cancelRequests forwards to it.
     */
    private val payRepository: PayRepository = PayRepositoryImpl()

    /**
     * 推送新页面
     */
    fun pushNewPage(context: Context, pageUrl: String) {
        // A null or empty URL sends nothing; otherwise the URL goes out as a local broadcast,
        // reaching only receivers in this process registered for the action.
        if (!TextUtils.isEmpty(pageUrl)) {
            val intent = Intent()
            intent.action = "ACTION_PUSH_NEW_PAGE"
            intent.putExtra("extra.new.page.url", pageUrl)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * 请求验证码
     */
    fun requestVerifyCode(payOrderEntity: PayOrderEntity, mSelectedPayment: PaymentAssert, isPayByFinger: Boolean,msgType:Int) {

        // The loading message is hidden on both success and error; the result goes to
        // onPayVerifyLoaded.
        val helper = view.loadingHelper
        helper.showLoadingMessage(view.context.getString(StringIds.string_pay_verify_code))
        val dto= PayVerifyReqDto(payOrderEntity, mSelectedPayment, isPayByFinger,msgType)
        execute(payRepository.sendVerifyCode(dto)
            .doOnNext {
                helper.hideLoading()
                view.onPayVerifyLoaded(it)
            }
            .doOnError { helper.hideLoading() }
        )
    }

    /**
     * 放弃支付
     *
     * @param giveUpReasonResp            放弃支付理由
     * @param selectedIndex 选择放弃原因
     */
    fun giveUpPayment(payOrderEntity: PayOrderEntity, giveUpReasonResp: GiveUpReasonResp, selectedIndex: IntArray) {
        // Selected positions become reason keys joined by commas, e.g. keys a, b, c with indices
        // [0, 2] give "a,c"; a null or empty result skips the request, and a missing trace id is
        // sent as an empty string.
        val reason = giveUpReasonResp.selectReason(selectedIndex.toTypedArray())?.joinToString(",")
        if (!TextUtils.isEmpty(reason)) {
            val loadingHelper = view.loadingHelper
            loadingHelper.showLoading()
            //构造请求数据
            val giveUpReq = GiveUpReasonReqDto(payOrderEntity.traceId ?: "", reason ?: "", payOrderEntity.appId)
            execute(payRepository.giveUp(giveUpReq)
                .doOnNext {
                    loadingHelper.hideLoading()
                }
                .doOnError {
                    loadingHelper.hideLoading()
                })
        }
    }

    /**
     * Every observable passed here is subscribed with a ViewObserver bound to the view, and the
     * Disposable goes back to the caller.
     */
    override fun subscribeObservable(observable: Observable<*>): Disposable {
        return observable.subscribeWith(ViewObserver<Any>(view))
    }

    /**
     * 检查支付状态
     */
    fun checkPayStatus(dto: PayCheckReqDto, retryTimes: Int) {
        val loadingHelper = view.loadingHelper
        (view as Activity).runOnUiThread {
            loadingHelper.showLoading()
        }
        val observable = payRepository.checkPayStatus(dto)
            .doOnNext { payCheckStatusEntity ->
                (view as Activity).runOnUiThread { loadingHelper.hideLoading() }
                if (payCheckStatusEntity.isPayOk) {//已支付
                    view.onPayCheckStatus(payCheckStatusEntity)
                } else {
                    // A retryTimes of -1 marks the first call and takes the count from the server;
                    // later calls carry the decremented count. E.g. with a server count of 3,
                    // retries run with 2, 1 and 0, and the call with 0 stops, so there are four
                    // checks in all.
                    var retryTime = retryTimes
                    if (retryTimes == -1) {
                        retryTime = payCheckStatusEntity.retryTimes
                    }
                    if (retryTime > 0) {
                        // Waits the server-given delay in milliseconds; binding to the DESTROY
                        // event drops a pending retry once the activity is destroyed, and the cast
                        // needs the view's context to be a CashDeskHomeActivity.
                        Observable.timer(payCheckStatusEntity.retryDelayTime, TimeUnit.MILLISECONDS)
                            .compose((view.context as CashDeskHomeActivity).bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribeOn(IoScheduler.io())
                            .subscribe { retryTime-- ; checkPayStatus(dto, retryTime) }
                    }
                }
            }
            .doOnError { loadingHelper.hideLoading() }
        subscribeObservable(observable)

    }

    /**
     * 立付
     */
    fun doPay(payOrder:PayOrderEntity,selectedPayment: PaymentAssert, entity: PayVerifyEntity?,verifyMode:Int,pwdOrSmsVerifyCode:String) {

        // A response that needs another channel goes to WeChat only when params is present,
        // otherwise to BaoPay if flagged; if neither matches, nothing further happens. Otherwise
        // any return URL is pushed through both ConfigMessenger and the local broadcast before the
        // page closes with true. Errors report the ApiException code, or 0 for any other
        // throwable.
        val dto= DoPayReqDto(payOrder, selectedPayment, entity,verifyMode,pwdOrSmsVerifyCode)
        execute(payRepository.doPay(dto).doOnNext { entity ->
            if (entity.isNeedOtherPay()) {
                if (entity.isOtherPay4WX() && null != entity.params) {
                    payByWechat(entity, view as Context)
                } else if (entity.isOtherPay4BaoPay()) {
                    payByBaoPay(entity, view as Context)
                }
            } else {
                if (null != entity.returnUrl) {
                    ConfigMessenger.pushAction<Any?>("push_new_page", view as Context, entity.returnUrl!!)
                    pushNewPage(view as Context, entity.returnUrl!!)
                }
                view.onPageClosed(true)
            }
        }.doOnError { throwable -> view.onPayError((throwable as? ApiException)?.code ?: 0, throwable.message ?: "") })
    }

    /**
     * 宝付支付
     *
     * @param entity  支付数据
     * @param context context
     */
    private fun payByBaoPay(entity: DoPayEntity, context: Context) {
        // The view gets the entity and the page closes with false before a non-empty action URL is
        // pushed.
        view.onDoPayEntityLoaded(entity)
        view.onPageClosed(false)
        if (!TextUtils.isEmpty(entity.actionUrl)) {
            ConfigMessenger.push(context, entity.actionUrl!!)
        }
    }

    /**
     * 微信支付
     *
     * @param entity  支付数据
     * @param context context
     */
    private fun payByWechat(entity: DoPayEntity, context: Context) {
        // Copies the prepay fields into the WeChat PayReq, sends it through WXApi, then closes the
        // page with false, as the BaoPay path does.
        val req = PayReq()
        if (null != entity.params) {
            req.appId = entity.params!!.appid
            req.partnerId = entity.params!!.partnerid
            req.prepayId = entity.params!!.prepayid
            req.packageValue = entity.params!!.pkg
            req.nonceStr = entity.params!!.noncestr
            req.timeStamp = entity.params!!.timestamp
            req.sign = entity.params!!.sign
        }
        WXApi.sendReq(context, req)
        view.onDoPayEntityLoaded(entity)
        view.onPageClosed(false)
    }

    /**
     * 获取指纹不可用的tip
     */
    fun getFingerprintTip(entity: PayOrderEntity): String {
        var tip = ""
        // A tip comes in two cases: fingerprint pay is ready locally but the order does not
        // support it, which gives the server's cause or an empty string; or setup should be
        // prompted while the order supports it, which gives a fixed string. Otherwise the tip is
        // an empty string.
        if (FingerprintPayPrefs.isFingerprintPayReady(view.context as Activity) && entity.isSupportFingerprintPayment() == false) {
            tip = if (null != entity.fingerprintPaymentCause) entity.fingerprintPaymentCause!! else ""
        } else if (FingerprintPayPrefs.shouldPromptSetup(view.context as Activity) && entity.isSupportFingerprintPayment() == true) {
            tip = view.context.getString(StringIds.string_fingerpay_is_colsed)
        }
        return tip
    }

    fun cancelRequests() {
        payRepository.cancelRequests()
    }

    fun loadGiveUpReasons(traceId: String?) {
        // traceId must not be null; loadPayOrder calls this only with a non-null trace id. The
        // view hears only of success.
        execute(payRepository.getGiveUpReasons(traceId!!)
            .doOnNext { resp ->
                view.onGiveUpReasonLoaded(resp)
            }
            .doOnError { throwable ->  })
    }

    fun loadPayOrder(bundle: Bundle?){
        val parameters = HashMap<String, String?>()
        // The bundle's query_string is forwarded under the params key; a null bundle or a missing
        // entry sends null.
        parameters["params"] = bundle?.getString("query_string")
        val loadingHelper = view.loadingHelper
        val pageHelper = view.pageHelper
        loadingHelper.showLoading()
        // Retrying from the error page reloads with the same bundle.
        pageHelper.setOnRetryListener { view -> loadPayOrder(bundle) }
        execute(payRepository.getPayOrder(parameters)
            .doOnNext { entity ->
                loadingHelper.hideLoading()
                pageHelper.showContent()
                view.onPayOrderLoaded(entity)
                // Give-up reasons are fetched only after the order loads, and only when it carries
                // a trace id.
                entity?.traceId?.let { loadGiveUpReasons(it) }
            }
            .doOnError { throwable ->
                loadingHelper.hideLoading()
                pageHelper.showError()
                view.onPayOrderCleared()
            }
        )
    }
}
