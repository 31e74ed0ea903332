/*
 * Loads a page of asset deals from MineRepository, choosing the all-assets or the history query,
 * and hands each result to the view. The empty and error states depend on the view's row count, so
 * a later page that fails or comes back empty leaves the rows already shown in place.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.mine.entities.req.AssetsDetailsReq
import unnamed.AssetsDetailsContract
import unnamed.MineRepository

class DealListPresenter(view: AssetsDetailsContract.AssetsDetailsView) : BasePresenter<AssetsDetailsContract.AssetsDetailsView>(view), AssetsDetailsContract.ModelContract {

    private val model = MineRepository()

    fun loadDeals(isShowPagerLoading: Boolean,
                           assetType: Int, assetId: Int?, pageNo: Int?,
                           status: Int?, isHistoryOfAssets: Boolean) {
        if (isShowPagerLoading) {
            view.showLoading()
        }
        // Both branches build the same request, and isHistoryOfAssets only picks the query.
        addSubscription(model.run {
            if (!isHistoryOfAssets) {
                getAllAssetsDealList(AssetsDetailsReq(assetType, assetId, pageNo, status = status))
            } else {
                getAssetsHistoryDealList(AssetsDetailsReq(assetType, assetId, pageNo, status = status))
            }
        }.doOnNext { t ->
            view.showDeal(t)
            // Nothing shown yet and nothing returned: pick the empty state for the list kind
            if (view.getViewDataSize() == 0 && t.list.size == 0) {
                // This is reached only when the view still has no rows after showDeal and the page
                // is empty. History lists get the plain empty state, and other lists get whether
                // history exists and the year.
                if (isHistoryOfAssets) {
                    view.showEmptyOfToastNull()
                } else {
                    view.showEmpty(t.isHistoryExisting(), t.year)
                }
            } else {
                view.showContent()
            }
        }.doOnError { t ->
            if (view.getViewDataSize() == 0) {
                view.showError(t)
            }
        })
    }
}
