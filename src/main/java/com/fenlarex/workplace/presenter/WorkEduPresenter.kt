/*
 * Loads an asset area for the education view and maps the result onto its loading, empty, content
 * or error state. loadAssets shows the loading state, asks the repository for areas and moves the
 * result to the main thread. A response then goes to AreaSuccessHandler and a failure goes to
 * AreaErrorHandler. Both are inner classes, so they use the presenter's view.
 */
package com.fenlarex.workplace.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import unnamed.ActionContract
import unnamed.EduContract
import unnamed.MainScheduler
import unnamed.WorkDataSource
import unnamed.WorkRepository

class WorkEduPresenter(view: EduContract.View) : BasePresenter<EduContract.View>(view),
    ActionContract.Marker {


    val dataSource: WorkDataSource = WorkRepository()
    fun loadAssets(assetType: Int?) {
        view.pageHelper.showLoading()
        val observer = dataSource.fetchAreas()
        addSubscription(observer.observeOn(MainScheduler.mainThread()).doOnNext(AreaSuccessHandler())
            .doOnError(AreaErrorHandler()))
    }

    private inner class AreaSuccessHandler : (MultiAssetAreaRsp) -> Unit {

        override fun invoke(rsp: MultiAssetAreaRsp) {
            view.showTitle(rsp.title)
            val assets = rsp.cardsAndAppsZone()
            // A null zone list counts as no content, like an empty one, so the empty state is
            // shown; the title is still set either way.
            if (assets.isNullOrEmpty()) {
                view.showEmpty()
            } else {
                view.pageHelper.showContent()
                view.showCardsAndApps(assets)
            }
        }

    }

    private inner class AreaErrorHandler : (Throwable) -> Unit {

        override fun invoke(e: Throwable) {
            view.pageHelper.showError(e)
        }


    }
}
