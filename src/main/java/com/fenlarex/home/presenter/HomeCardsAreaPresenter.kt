/*
 * Loads the card area for an asset type and moves the view's page helper through the loading,
 * content, empty or error states. The state depends on the repository result.
 */
package com.fenlarex.home.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import unnamed.ActionContract
import unnamed.CardsRepository
import unnamed.EduContract

class HomeCardsAreaPresenter(view: EduContract.View) :
    BasePresenter<EduContract.View>(view),
    ActionContract.Marker {

    val cardsRepository = CardsRepository()

    fun loadCardsArea(assetType: Int?) {
        view.pageHelper.showLoading()
        cardsRepository.fetchCards(assetType)
            .doOnNext {
                onCardsNext(it)
            }
            .doOnError {
                onCardsError(it)
            }.let { addDisposable(it) }
    }

    private fun onCardsNext(rsp: MultiAssetAreaRsp) {
        view.showTitle(rsp.title)
        val cardsAndApps = rsp.cardsAndAppsZone()
        // Content is shown only for a non-null, non-empty zone list, so the !! below never meets
        // null. A null or empty list falls to the empty state.
        if (!cardsAndApps.isNullOrEmpty()) {
            view.pageHelper.showContent()
            view.showCardsAndApps(cardsAndApps!!)
        } else {
            view.pageHelper.showEmpty()
        }
    }

    private fun onCardsError(e: Throwable) {
        view.pageHelper.showError(e)
    }
}
