/*
 * Fetches the direct-debit app list through AutoDeductionModel and updates the list view. Loading
 * is hidden on success or failure, and then the empty, list or error state is shown.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AutoDeductionModel
import unnamed.ListContract

class AutoDeductionAppListPresenter(view:ListContract.ListView): BasePresenter<ListContract.ListView>(view),ListContract.Marker {

    private val model = AutoDeductionModel()

    override fun loadDeductionApps() {
        addSubscription(model.directDebitAppList()
                .doOnNext { t ->
                    view.loadingHelper.hideLoading()
                    // Emptiness is decided by isListEmpty, but the rows passed to the view are
                    // directDebitAppList.
                    if (t.isListEmpty()){
                        view.showEmptyUi()
                    }else{
                        view.showListData(t.directDebitAppList)
                    }
                }
                .doOnError { t ->
                    view.loadingHelper.hideLoading()
                    view.showErrorUi()
                })
    }
}
