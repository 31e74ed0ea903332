/*
 * Loads all assets for a tab view and reports the content, empty or error state, ending the view's
 * refresh on every path.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AssetContract
import unnamed.MineRepository

class AllAssetsDetailsPresenter(view: AssetContract.AssetTabView) :
    BasePresenter<AssetContract.AssetTabView>(view), AssetContract.Presenter {
    private val assetRepository = MineRepository()
    /**
     * Passing false gives a silent refresh: no loading indicator, no showContent, and no error
     * page on failure.
     */
    override fun setLoading(withLoading: Boolean) {
        if (withLoading) {
            view.loadingHelper.showLoading()
        }
        addSubscription(assetRepository.allAssets
            .doOnNext { response ->
                if (withLoading) {
                    view.loadingHelper.hideLoading()
                    view.pageHelper.showContent()
                }
                // A null assets list makes this comparison false, so it takes the else branch,
                // skips showTabData and only completes the refresh.
                if (response.assets?.size == 0) {
                    view.pageHelper.showEmpty()
                    view.completeRefresh()
                } else {
                    response.assets?.let{
                        view.showTabData(it)
                    }
                    view.completeRefresh()
                }
            }.doOnError {
                view.completeRefresh()
                if (withLoading) {
                    view.loadingHelper.hideLoading()
                    view.pageHelper.showError()
                }
            })
    }

}
