/*
 * Requests one deal's detail from MineRepository by id and type, then shows either the detail or
 * the obtain-error state. No loading indicator is shown or hidden here.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.mine.entities.req.DealDetailReq
import unnamed.DealDetailContract
import unnamed.MineRepository

class DealDetailsPresenter(view: DealDetailContract.View ): BasePresenter<DealDetailContract.View>(view),
    DealDetailContract.Presenter {

    private val model = MineRepository()

    override fun loadDealDetail(id: Int, type: Int) {

        addSubscription(model.getDealDetail(DealDetailReq(id, type)).doOnNext { t ->
            view.showDealDetail(t)
        }.doOnError { t ->
            view.showObtainError()
        })
    }
}
