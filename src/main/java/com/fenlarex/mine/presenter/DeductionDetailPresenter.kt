/*
 * Handles three auto-deduction calls through AutoDeductionApi: loading an app's deduction info,
 * closing the deduction, and switching the deducting asset. Each result reaches the view as a
 * success or failure callback. Load and close hide the loading helper on either outcome, while
 * switch never touches it.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AutoDeductionApi
import unnamed.AutoDeductionContract

class DeductionDetailPresenter(view: AutoDeductionContract.View): BasePresenter<AutoDeductionContract.View>(view), AutoDeductionContract.Presenter {

    private val model = AutoDeductionApi()


    override fun closeAutoDeduction(appId: String, protocolNumber: String) {
        addSubscription(model.closeAutoDeduction(appId, protocolNumber)
                .doOnNext { t ->
                    view.loadingHelper.hideLoading()
                    // A response can arrive without an error and still report failure, so
                    // closeSuccess decides which view callback runs.
                    if (t.closeSuccess()){
                        view.closeAutoDeductionServiceSuccess()
                    }else{
                        view.closeAutoDeductionServiceFailed()
                    }
                }
                .doOnError {
                    view.loadingHelper.hideLoading()
                })
    }

    override fun loadAppInfo(appId: String, protocolNumber: String) {
        addSubscription(model.queryAutoDeductionInfo(appId, protocolNumber)
                .doOnNext { t ->
                    view.loadingHelper.hideLoading()
                    view.showPageUi(t)
                }
                .doOnError {
                    // A failed load hides loading and shows nothing else.
                    view.loadingHelper.hideLoading()
                })
    }

    override fun switchDeductionAsset(appId: String, assetCode: String, protocolNumber: String, selectAssetName: String) {
        addSubscription(model.updateAutoDeductionAsset(appId, assetCode, protocolNumber)
                .doOnNext { t ->
                    if (t.switchSuccess()){
                        view.switchAssetSuccess(selectAssetName, assetCode)
                    }else{
                        view.switchAssetFailed(selectAssetName)
                    }
                }
                .doOnError {
                })
    }
}
