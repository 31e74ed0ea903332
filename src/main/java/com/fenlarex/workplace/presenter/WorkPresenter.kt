/*
 * Builds the workplace tab pages from the repository's work data. loadWork asks for the work
 * entity and moves it to the main thread. TabsSuccessHandler turns each tab into a titled web
 * fragment and records the indices of the type 1 and type 4 tabs. TabsErrorHandler hides loading
 * and passes the error to the view.
 */
package com.fenlarex.workplace.presenter

import com.fenlarex.R
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper
import com.fenlarex.workplace.entities.WorkEntity
import com.fenlarex.workplace.fragment.WorkWebFragment
import unnamed.MainScheduler
import unnamed.WorkDataSource
import unnamed.WorkRepository
import unnamed.WorkplaceContract

class WorkPresenter(view: WorkplaceContract.View) : BasePresenter<WorkplaceContract.View>(view),
    WorkplaceContract.Presenter {

    val dataSource: WorkDataSource = WorkRepository()

    override fun loadWork() {
        val observer = dataSource.fetchWork()
        addSubscription(
            observer.observeOn(MainScheduler.mainThread()).doOnNext(TabsSuccessHandler())
                .doOnError(TabsErrorHandler())
        )
    }

    private inner class TabsSuccessHandler : (WorkEntity) -> Unit {
        override fun invoke(workEntity: WorkEntity) {

            val pairList: MutableList<Pair<String, WorkWebFragment>> = ArrayList()
            // -1 means no tab of that type was found; if several tabs share a type, the index of
            // the last one is kept.
            var defaultInTabIndex = -1
            var defaultMeetingIndex = -1
            if (!workEntity.tabs.isNullOrEmpty()) {
                for ((index, tab) in workEntity.tabs!!.withIndex()) {
                    // For tab types [2, 1, 4], defaultInTabIndex becomes 1 and defaultMeetingIndex
                    // becomes 2.
                    if (tab.type == 1) {
                        defaultInTabIndex = index
                    } else if (tab.type == 4) {
                        defaultMeetingIndex = index
                    }
                    var title = tab.title
                    // A missing title or URL becomes an empty string, so every tab still gets a
                    // page.
                    title = title ?: ""
                    var url = tab.url
                    url = url ?: ""
                    pairList.add(Pair(title, WorkWebFragment.newInstance(url)))
                }
            } else {
                // With no tabs, one page built from the web route base URL is shown under the
                // company culture title and made the default.
                val url: String = UriHelper.webRouteUrl + "/incentive/work_home"
                val mainFragment: WorkWebFragment = WorkWebFragment.newInstance(url)
                pairList.add(
                    Pair<String, WorkWebFragment>(
                        view.context.resources.getString(R.string.string_company_culture),
                        mainFragment
                    )
                )
                defaultInTabIndex = 0
            }
            view.loadingHelper.hideLoading()
            view.pageHelper.showContent()
            // The boolean tells the view whether the fallback page is being used in place of
            // server tabs.
            view.showWorkplaceContent(
                pairList,
                workEntity.tabs.isNullOrEmpty(),
                defaultInTabIndex,
                defaultMeetingIndex
            )
            // Either item may be null when the response has no recommend section.
            view.showBarItems(
                workEntity.recommend?.signIn,
                workEntity.recommend?.addressBook
            )


        }

    }

    private inner class TabsErrorHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            e.printStackTrace()
            view.loadingHelper.hideLoading()
            view.showError3(e)
        }

    }
}
