/*
 * Drives a pay-code screen: fetchPayCode sends a GetPayCodeReq through the repository and pushes
 * each optional part of the response to the view, while pollPayStatus keeps asking for a session's
 * status until a URL comes back and then opens it. Both build a stream with side effects in
 * doOnNext and doOnError and pass it to subscribeRequest. The sessionId field is shared state:
 * polling sets it, a pay-code response may replace it, and every timed re-poll reads it.
 */
package com.fenlarex.jalvitro.scanpay.presenter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.scanpay.activity.PayCodeActivity
import com.fenlarex.jalvitro.scanpay.dto.req.GetPayCodeReq
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import unnamed.PayCodeContract
import unnamed.PayCodeRequesterImpl
import unnamed.R

internal class PayCodePresenter(view: PayCodeContract.PayCodeView) :
    BasePresenter<PayCodeContract.PayCodeView>(view),
    PayCodeContract.PayCodeMarker {

    private var sessionId: String? = null
    private val repository: PayCodeContract.PayCodeRequester = PayCodeRequesterImpl()

    fun pollPayStatus(sessionId: String?) {
        this.sessionId = sessionId
        // Each call makes one request, and an empty URL schedules the next call, so polling is a
        // chain of single requests. For example, interval 3 waits 3000 ms and interval 0 waits
        // 5000 ms. The timer is bound to the activity's DESTROY event, so view.context must be a
        // PayCodeActivity.
        val mk = repository.requestSessionPayCode(sessionId).doOnNext { checkStatusRsp ->
            if (TextUtils.isEmpty(checkStatusRsp.url)) {
                // Poll again after the server-given interval (seconds), 5 seconds by default
                Observable.timer(
                    ((if (checkStatusRsp.interval == 0) 5 else checkStatusRsp.interval) * 1000).toLong(),
                    TimeUnit.MILLISECONDS
                )
                    .compose((view.context as PayCodeActivity).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe { pollPayStatus(this.sessionId) }
            } else {
                // A non-empty URL ends polling because no further timer is scheduled.
                checkStatusRsp.url?.let { view.openUrl(it) }
            }
        }.doOnError { throwable ->
            if (throwable is ApiException && 1010300011 == throwable.code) { //当前商户不支持该功能，提示用户
                AlertDialogUtils.newBuilder(view.context)
                    .setContent(R.string.dialog_current_not_support)
                    .setOKBtn(R.string.string_ok)
                    .setOKBtnTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.color_fd6923
                        )
                    )
                    .setOKCallback { view.showError() }
                    .show()
            } else {
                // Any other failure shows the generic error state and schedules no further poll.
                view.showError()
            }
        }
        subscribeRequest(mk)
    }

    /**
     * Zero means not chosen: type 0 with content 7 becomes payType null and payContent "7".
     */
    fun requestPayCode(type: Int, content: Int, sessionId: String?): Unit = fetchPayCode(
        type = if (type == 0) {
            null
        } else {
            type.toString()
        },
        content = if (content == 0) {
            null
        } else {
            content.toString()
        },
        sessionId = sessionId
    )

    private fun fetchPayCode(type: String?, content: String?, sessionId: String?) {
        val getPayCodeReq = GetPayCodeReq(
            payType = type,
            payContent = content,
            sessionId = sessionId
        )
        // The pay code is shown only when the response also carries a sessionId, and
        // showPayCodeInfo always gets the whole response last.
        val mk = repository.requestPayCode(getPayCodeReq).doOnNext { rsp ->
            this.view.let { v ->
                rsp.useGuideUrl?.let { v.showUseGuide(it) }
                rsp.availableAssets?.let { v.showAllAssets(it) }
                rsp.payCode?.let {
                    rsp.sessionId?.let { id ->
                        v.showPayCode(it, id)
                    }
                }
                rsp.currentAsset?.let { v.showAssets(it) }
                rsp.merchants?.let { v.showMerchants(it) }
                rsp.sessionId?.let { this.sessionId = it }
                v.showPayCodeInfo(rsp)
            }
        }.doOnError {
            // A failed fetch only hides the loading indicator.
            view.hideLoading2()
        }
        subscribeRequest(mk)
    }
}
