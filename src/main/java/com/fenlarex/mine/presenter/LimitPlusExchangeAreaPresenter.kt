/*
 * Loads the limit-info zone for one asset type and updates the view from the result. It sets the
 * title, then shows either an empty state or the cards and apps content, and sends stream errors
 * to the page helper.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.ActionContract
import unnamed.EduContract
import unnamed.LimitInfoRepository

class LimitPlusExchangeAreaPresenter(view: EduContract.View): BasePresenter<EduContract.View>(view),
    ActionContract.Marker{

    val areaService = LimitInfoRepository()

    fun loadAreaByAssetType(assetType: Int?) {
        // A null assetType throws here before any request is built, even though the parameter is
        // declared nullable.
        addSubscription(areaService.fetchLimitInfo(assetType!!)
                .doOnNext{
                    view.showTitle(it.title)
                    val cardsAndApps = it.cardsAndAppsZone()
                    if(cardsAndApps.isNullOrEmpty()){
                        view.showEmpty()
                    }else{
                        view.pageHelper.showContent()
                        view.showCardsAndApps(cardsAndApps)
                    }
                }
                .doOnError{
                    view.pageHelper.showError(it)
                })
    }

}
