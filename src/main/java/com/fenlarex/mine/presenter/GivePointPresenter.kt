/*
 * Fetches point information and pushes each response into the give-home view. Every response
 * stores the details link for onDetailsClick and updates the background, the points and the due
 * reminder. When isLoadPoint is false, the fee summary, banners and card floor are also rebuilt.
 * isNeedLoading picks full-page loading and error views over ending a refresh.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.GiveHomeContract
import unnamed.MineRepository

class GivePointPresenter(iBaseView: GiveHomeContract.GiveHomeView) :
    BasePresenter<GiveHomeContract.GiveHomeView>(iBaseView), GiveHomeContract.GiveIntegralListener {

    private val api: MineRepository = MineRepository()

    /**
     * Overwritten on each point response; a null from the response leaves the details click inert.
     */
    private var detailsUrl: String? = ""

    fun onDetailsClick() {
        detailsUrl?.let { mView.enterPointDetail(it) }
    }

    override fun obtainGiveIntegral(isNeedLoading: Boolean, isLoadPoint: Boolean, isGetOnlyCredit: Boolean) {
        if (isNeedLoading) {
            mView.pageHelper.showLoading()
        }
        val observable = api.getPointInfo()
            .doOnNext {
                detailsUrl = it.detailsUrl
                mView.loadBgImage(it.bgImageUrl)
                // A missing asset exchange URL is replaced so showPoint never receives null.
                mView.showPoint(it.title, it.credit, isLoadPoint, it.assetExchangeUrl ?: "", it.expireInfo)

                if (it.getDueReminderStr().isNotEmpty()) {
                    mView.showDueReminderView(it.getDueReminderStr())
                } else {
                    mView.hideDueReminderView()
                }

                // isLoadPoint true refreshes only the points block and leaves the existing floor
                // untouched.
                if (!isLoadPoint) {
                    it.feeSummaryUrl?.let { url ->
                        mView.showFeeDes(url)
                    }
                    mView.resetFloor()
                    if (!it.banners.isNullOrEmpty()) {
                        mView.showBanner(it.banners!!)
                    }
                    val result = it.cardsAndAppsZone()
                    if (result.isNotEmpty()) {
                        mView.showCardsAndApps(result)
                        // notifyShowAll runs only when at least one card or app entry was shown.
                        mView.notifyShowAll()
                    }

                    mView.initSomeView(result.isEmpty())
                }
                if (isNeedLoading) {
                    mView.pageHelper.hideLoading()
                } else {
                    mView.onRefreshComplete()
                }
            }
            .doOnError {
                if (isNeedLoading) {
                    mView.pageHelper.showError(it)
                } else {
                    mView.onRefreshComplete()
                }
            }
        addSubscription(observable)
    }
}
