/*
 * Fetches limit information for one limit_id and pushes each response into the home view. Every
 * response stores the details link for onDetailsClick and updates the background, the limit, the
 * notice and the due reminder. The lower floor is rebuilt only when the whole page is loading: fee
 * summary, banners and cards. The two flags to loadLimit choose between a full-page loading cycle
 * and a refresh that is completed through onRefreshComplete.
 */
package com.fenlarex.mine.presenter

import android.text.TextUtils
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.HomeViewContract
import unnamed.MineRepository

class GatLimitPresenter(view: HomeViewContract.HomeView) : BasePresenter<HomeViewContract.HomeView>(view),
    HomeViewContract.Placeholders {

    private val api: MineRepository = MineRepository()

    /**
     * Replaced by every limit response and read by onDetailsClick; a null in the response makes
     * the click do nothing until a later load.
     */
    private var detailsUrl: String? = ""

    fun onDetailsClick() {
        detailsUrl?.let { mView.jumpGiveLimitDetail(it) }
    }

    /**
     * isNeedLoading picks full-page loading and error views over the refresh callback;
     * isLoadingLimit true updates only the limit area and skips the floor rebuild.
     */
    fun loadLimit(id: String, isNeedLoading: Boolean, isLoadingLimit: Boolean) {
        val map = HashMap<String, String>()
        map["limit_id"] = id
        if (isNeedLoading) {
            mView.pageHelper.showLoading()
        }
        val observable = api.getLimitInfo(map).doOnNext {
            detailsUrl = it.detailsUrl
            mView.loadBgImage(it.bgImageUrl)
            mView.showLimit(it, isLoadingLimit)

            if (!TextUtils.isEmpty(it.limitDisplayTips)) {
                mView.showSettleChangeNotice(it.limitDisplayTips!!)
            } else {
                mView.hideSettleChangeNotice()
            }
            if (it.dueReminderStr.isNotEmpty()) {
                mView.showDueReminderView(it.dueReminderStr)
            } else {
                mView.hideDueReminderView()
            }

            if (!isLoadingLimit) {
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
                }

                // Passes whether the zone came back empty, for example zero card entries gives
                // initSomeView(true).
                mView.initSomeView(result.isEmpty())
            }

            if (isNeedLoading) {
                mView.pageHelper.hideLoading()
            } else {
                mView.onRefreshComplete()
            }
        }.doOnError {
            if (isNeedLoading) {
                mView.pageHelper.showError(it)
            } else {
                mView.onRefreshComplete()
            }
        }
        addSubscription(observable)
    }
}
