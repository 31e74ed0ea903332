/*
 * Builds the home page adapter list from a floors stream and an apps stream and hands it to the
 * view on the main thread. The two streams are zipped on a background scheduler: floor adapters
 * come from the helper, the app menu is inserted among them at its clamped index, and a topics
 * adapter, if there is one, goes in front. Render timing is stamped when the data arrives, and the
 * view is told when a topics floor is present.
 */
package com.fenlarex.homepage.presenter

import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.homepage.entites.HomeAppsInfo
import com.fenlarex.homepage.entites.HomeFloorsInfo
import com.fenlarex.performance.AppHomeRenderTimeUtils
import io.reactivex.Observable
import unnamed.HomeFloorFactory
import unnamed.HomeAppsAdapter
import unnamed.HomeFloorTopicsAdapter
import unnamed.HomePageContract
import unnamed.HomePageHelper
import unnamed.HomePageModel
import unnamed.MainScheduler
import unnamed.MessageChangedListener
import unnamed.PlaybackLifecycle
import unnamed.SchedulerProvider

class HomePagePresenter(private val view: HomePageContract.View) : BasePresenter<HomePageContract.View>(view), HomePageContract.Presenter {
    private lateinit var helper: HomePageHelper
    private val repository: HomePageContract.Model = HomePageModel()

    override fun onStart() {
    }

    /**
     * The topics, the apps at their index, then the floors; an apps failure leaves the apps out,
     * a floors failure shows the error.
     */
    override fun loadHomeData() {
        // helper is a lateinit read inside the zip function, so it is set here before the chain is
        // built.
        helper = HomeFloorFactory
        view.lifecycleDelegate.observers.clear()
        AppHomeRenderTimeUtils.getHomeRenderTime().requestDataStart = System.currentTimeMillis()
        // Unlike the floors stream, an apps error becomes an empty HomeAppsInfo, so the page still
        // loads without the app menu.
        val appMenu = repository.loadApps().onErrorReturnItem(HomeAppsInfo())
            .observeOn(SchedulerProvider.background())
        val floors = repository.loadFloors().observeOn(SchedulerProvider.background())
        addSubscription(Observable.zip(floors, appMenu, { homeFloorsInfo: HomeFloorsInfo, homeAppsInfo: HomeAppsInfo ->
            val result = ArrayList<DelegateAdapter.Adapter<*>>()
            // A null floors list leaves result empty; floors the helper turns into null are
            // skipped.
            homeFloorsInfo.floors?.mapNotNullTo(result) { floor ->
                helper.createFloor(view.context, view, floor)?.also { adapter ->
                    if (adapter is PlaybackLifecycle) view.lifecycleDelegate.observers.add(adapter)
                    if (adapter is MessageChangedListener) view.setMessageChangeListener(adapter)
                }
            }
            if (!homeAppsInfo.appsValues.isNullOrEmpty()) {
                val adapter = HomeAppsAdapter(view.context, view.trackHelper, homeAppsInfo.apps)
                view.setAppsAdapter(adapter)
                // coerceIn keeps the index valid for add: with 3 floor adapters, an index of 5
                // becomes 3 (the end) and -1 becomes 0.
                result.add(homeAppsInfo.index.coerceIn(0, result.size), adapter)
            }
            if (!homeAppsInfo.topicsValues.isNullOrEmpty()) {
                // Inserted last at index 0, so the topics come first even when the app menu index
                // is 0.
                result.add(0, HomeFloorTopicsAdapter(view.context, view.trackHelper, homeAppsInfo.topics))
            }
            result
        })
            .subscribeOn(SchedulerProvider.background())
            .observeOn(MainScheduler.mainThread())
            .doOnNext {
                AppHomeRenderTimeUtils.getHomeRenderTime().requestDataEnd = System.currentTimeMillis()
                view.onRefreshCompleted()
                if (it.isEmpty()) view.showEmptyView() else view.showRefreshedView(it)
                if (it.any { adapter -> adapter is HomeFloorTopicsAdapter }) view.hasTopicsFloors()
                view.onLoadFinished()
            }
            .doOnError {
                view.onRefreshCompleted()
                view.showErrorView(it)
            })
    }
}
