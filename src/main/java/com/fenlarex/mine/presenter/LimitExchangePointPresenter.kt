/*
 * Requests the user's total limit balance and exchanges an amount of limit for points through
 * MineRepository. Each outcome is reported to the view through success or failure callbacks.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.mine.entities.req.LimitExchangePointReq
import unnamed.LimitExchangePointContract
import unnamed.MineRepository

class LimitExchangePointPresenter(iView: LimitExchangePointContract.LimitExchangePointView) : BasePresenter<LimitExchangePointContract.LimitExchangePointView>(iView),
        LimitExchangePointContract.Presenter {

    private val repository = MineRepository()

    /**
     * Both the response and the error path hide the loading indicator. A null response or any
     * result other than 1 is treated as a failure.
     */
    override fun exchangePoint(sum: Double, limitId: Int, externalCode: String) {
        val req = LimitExchangePointReq(sum, limitId, externalCode)
        addToApiComposite(repository.exchangePoint(req).doOnNext {
            getView().loadingHelper.hideLoading()
            if (it?.result == 1) {
                getView().exchangeLimitSuccess()
                return@doOnNext
            }
            getView().exchangeLimitFailed()

        }.doOnError {
            getView().loadingHelper.hideLoading()
            getView().exchangeLimitFailed()
        })
    }

    override fun loadAllLimit(limitId: Int) {
        val map = hashMapOf<String, Any?>()
        map["limit_id"] = limitId
        // The limit id is sent under the key limit_id. On success, the balance and external code
        // are handed to the view together.
        addToApiComposite(repository.getLimitBalance(map).doOnNext {
            getView().setMyAllLimit(it.balance, it.externalCode)
        }.doOnError {
            getView().getAllLimitFailed()
        })
    }

    companion object
}
