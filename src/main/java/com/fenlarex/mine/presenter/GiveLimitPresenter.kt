/*
 * Loads a limit's info by id and fills the view's title, background, limit, reminder and apps.
 * showPageLoading picks between full page loading and error states and a pull-to-refresh
 * completion. The details URL from the last successful load is what jumpToDetail later opens.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.HomeLimitContract
import unnamed.MineRepository

class GiveLimitPresenter(view: HomeLimitContract.View) : BasePresenter<HomeLimitContract.View>(view),
        HomeLimitContract.Presenter {

    private val repository = MineRepository()
    private var detailsUrl: String? = ""

    override fun jumpToDetail() {
        // The jump is skipped only when detailsUrl is null, for example after a response that had
        // no details URL.
        detailsUrl?.run {
            getView().jumpGiveLimitDetail(this)
        }
    }

    override fun loadLimit(limitId: Int, showPageLoading: Boolean) {
        val map = hashMapOf<String, String>()
        map["limit_id"] = limitId.toString()
        if (showPageLoading) {
            getView().pageHelper.showLoading()
        }
        addToApiComposite(repository.getLimitInfo(map).doOnNext {
            getView().setPageTitle(it.title)
            detailsUrl = it.detailsUrl
            getView().loadBgImage(it.bgImageUrl)
            getView().showLimit(it)
            if (it.dueReminderStr.isNotEmpty()) {
                getView().showDueReminderView(it.dueReminderStr)
            } else {
                getView().hideDueReminderView()
            }
            // When apps are null or empty, nothing is called, so previously shown apps stay as
            // they were.
            if (!it.apps.isNullOrEmpty()) {
                getView().showApps(it.apps!!)
            }
            // The fee description is shown only on a full page load, not on a refresh.
            if (showPageLoading) {
                it.feeSummaryUrl?.let { url -> getView().showFeeDes(url) }
                getView().pageHelper.showContent()
            } else {
                getView().onRefreshComplete()
            }
        }.doOnError {
            if (showPageLoading) {
                getView().pageHelper.showError(it)
            } else {
                getView().onRefreshComplete()
            }
        })
    }
}
