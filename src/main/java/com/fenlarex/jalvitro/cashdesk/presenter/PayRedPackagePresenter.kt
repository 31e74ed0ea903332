/*
 * Loads red packages for a trace and asset type, and marks the selected one before handing the
 * result to the view. The page helper's content state shows on success and its error state on
 * failure. Each call replaces the retry listener.
 */
package com.fenlarex.jalvitro.cashdesk.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AssetQueryService
import unnamed.MealCashdeskApi
import unnamed.PayRedPackageContract

class PayRedPackagePresenter(view: PayRedPackageContract.RedPackageView) :
    BasePresenter<PayRedPackageContract.RedPackageView>(view), PayRedPackageContract.Presenter {
    val model: AssetQueryService = MealCashdeskApi()

    override fun loadRedPackages(traceId: String, assetType: String, selectedNo: String) {
        val pageHelper = view.pageHelper
        // A retry on the page reloads with the same arguments
        pageHelper.setOnRetryClickListener {
            loadRedPackages(traceId, assetType, selectedNo)
        }
        addSubscription(model.queryTraceAsset(traceId, assetType).doOnNext {
            pageHelper.showContent()
            // The selection is applied before the view gets the result, so the first render
            // already shows selectedNo chosen.
            it.setSelectedRedPackage(selectedNo)
            view.onRedPackagesLoaded(it)
        }.doOnError {
            pageHelper.showError()
        })
    }
}
