package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.mine.entities.req.AssetsDetailsReq
import unnamed.AssetsDetailsContract
import unnamed.MineRepository

class DealListPresenter(view: AssetsDetailsContract.AssetsDetailsView) : BasePresenter<AssetsDetailsContract.AssetsDetailsView>(view), AssetsDetailsContract.ModelContract {

    private val model = MineRepository()

    override fun loadDeals(isShowPagerLoading: Boolean,
                           assetType: Int, assetId: Int?, pageNo: Int?,
                           status: Int?, isHistoryOfAssets: Boolean) {
        if (isShowPagerLoading) {
            view2.showLoading()
        }
        // Both branches build the same request; only the history flag picks the endpoint.
        execute(model.run {
            if (!isHistoryOfAssets) {
                getAllAssetsDealList(AssetsDetailsReq(assetType, assetId, pageNo, dealType = status))
            } else {
                getAssetsHistoryDealList(AssetsDetailsReq(assetType, assetId, pageNo, dealType = status))
            }
        }.doOnNext { t ->
            view2.showDeal(t)
            // Nothing shown yet and nothing returned: pick the empty state for the list kind
            if (view2.viewDataSize == 0 && t.list.size == 0) {
                if (isHistoryOfAssets) {
                    view2.showEmptyOfToastNull()
                } else {
                    view2.showEmpty(t.hasHistory, t.year)
                }
            } else {
                view2.showContent()
            }
        }.doOnError { t ->
            if (view2.viewDataSize == 0) {
                view2.showError(t)
            }
        })
    }
}
