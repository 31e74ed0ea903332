package com.fenlarex.home.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import unnamed.EduContract
import unnamed.MultiAssetDataSource
import unnamed.MultiAssetRepository

/**
 * The hot-apps exchange area: the zones of the page's asset type, in the page's status layout.
 */
class HomeShoppingAreaPresenter(view: EduContract.View) : BasePresenter<EduContract.View>(view) {

    private val multiAssetSource: MultiAssetDataSource = MultiAssetRepository()

    /**
     * A page opened without a type asks for type 0.
     */
    fun loadAssets(areaType: Int?) {
        view.showLoading()
        multiAssetSource.fetchMultiAssetZone(areaType ?: 0)
            .doOnNext { onAssetsNext(it) }
            .doOnError { view.showError() }
            .let { addDisposable(it) }
    }

    private fun onAssetsNext(rsp: MultiAssetAreaRsp) {
        view.showTitle(rsp.title)
        val zones = rsp.cardsAndAppsZone()
        if (zones.isNotEmpty()) {
            view.showCardsAndApps(zones)
            view.notifyChangeSet()
        } else {
            view.showEmpty()
        }
    }
}
