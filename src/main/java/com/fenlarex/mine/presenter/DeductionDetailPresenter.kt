package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AutoDeductionApi
import unnamed.AutoDeductionContract

class DeductionDetailPresenter(view: AutoDeductionContract.View2): BasePresenter<AutoDeductionContract.View2>(view), AutoDeductionContract.Presenter {

    private val model = AutoDeductionApi()


    override fun closeAutoDeduction(appId: String, protocolNumber: String) {
        execute(model.closeAutoDeduction(appId, protocolNumber)
                .doOnNext { t ->
                    view2.loadingHelper.hideLoading()
                    // A reply that reports failure gets the failed callback. A thrown error only
                    // hides loading, with no callback.
                    if (t.closeSuccess()){
                        view2.closeAutoDeductionServiceSuccess()
                    }else{
                        view2.closeAutoDeductionServiceFailed()
                    }
                }
                .doOnError {
                    view2.loadingHelper.hideLoading()
                })
    }

    override fun loadAppInfo(appId: String, protocolNumber: String) {
        execute(model.queryAutoDeductionInfo(appId, protocolNumber)
                .doOnNext { t ->
                    view2.loadingHelper.hideLoading()
                    view2.showPageUi(t)
                }
                .doOnError {
                    view2.loadingHelper.hideLoading()
                })
    }

    override fun switchDeductionAsset(appId: String, assetCode: String, protocolNumber: String, selectAssetName: String) {
        // Loading is not hidden on this path, and errors are dropped without notice.
        execute(model.updateAutoDeductionAsset(appId, assetCode, protocolNumber)
                .doOnNext { t ->
                    if (t.switchSuccess()){
                        // assetCode goes to the view only on success; on failure the view gets
                        // just the asset name.
                        view2.switchAssetSuccess(selectAssetName, assetCode)
                    }else{
                        view2.switchAssetFailed(selectAssetName)
                    }
                }
                .doOnError {
                })
    }
}
