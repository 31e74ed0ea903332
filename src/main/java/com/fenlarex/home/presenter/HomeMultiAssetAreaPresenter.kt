/*
 * Loads the multi-asset zone for a type and drives the view through its own loading, empty and
 * error methods rather than a page helper. On data it shows the title and then the cards with a
 * change-set notification, or the empty state.
 */
package com.fenlarex.home.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import unnamed.EduContract
import unnamed.MultiAssetRepository

class HomeMultiAssetAreaPresenter(view: EduContract.View) : BasePresenter<EduContract.View>(view), EduContract.Presenter {
    val multiAssetRepository = MultiAssetRepository()
    override fun loadMultiAssets(type: Int) {
        view.showLoading()
        multiAssetRepository.fetchMultiAssetZone(type)
            .doOnNext {
                onAssetsNext(it)
            }
            .doOnError {
                onAssetsError(it)
            }.let { addDisposable(it) }
    }

    private fun onAssetsNext(rsp: MultiAssetAreaRsp) {
        view.showTitle(rsp.title)
        val cardsAndApps = rsp.cardsAndAppsZone()
        if (!cardsAndApps.isNullOrEmpty()) {
            view.showCardsAndApps(cardsAndApps!!)
            // This runs after showCardsAndApps, so the view is notified only once the new list has
            // been handed over.
            view.notifyChangeSet()
        } else {
            view.showEmpty()
        }
    }

    private fun onAssetsError(e: Throwable) {
        // The throwable is not passed on, so the view only learns that loading failed.
        view.showError()
    }
}
