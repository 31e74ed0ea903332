/*
 * Loads the home page floors and app menu, zips them on a background scheduler into one list of
 * layout adapters, and renders the list on the main thread. Floor adapters that need playback
 * callbacks are registered with the view's lifecycle delegate, and the app menu adapter is placed
 * among them. renderFloors handles each delivered list and renderError handles a floors failure,
 * because a failed app menu load is logged and replaced by an empty item.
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
import unnamed.HomePageContract
import unnamed.HomePageModel
import unnamed.MainScheduler
import unnamed.PlaybackLifecycle
import unnamed.SchedulerProvider

class ZxHomePagePresenter(private val view: HomePageContract.ZxView) : BasePresenter<HomePageContract.ZxView>(view), HomePageContract.Presenter {
    private val repository: HomePageContract.Model = HomePageModel()

    override fun onStart() {
    }

    override fun loadHomeData() {
        // Cleared first because floor adapters are registered again on every load.
        view.lifecycleDelegate.observers.clear()
        AppHomeRenderTimeUtils.getHomeRenderTime().requestDataStart = System.currentTimeMillis()
        val appMenu = repository.loadApps().doOnError { logError(it) }
            .onErrorReturnItem(HomeAppsInfo())
            .observeOn(SchedulerProvider.background())
        val floorsObservable = repository.loadFloors()

        val floorsAndAppsObservable = Observable.zip(floorsObservable
            .observeOn(SchedulerProvider.background()),
            appMenu, { homeFloorsInfo: HomeFloorsInfo, homeAppsInfo: HomeAppsInfo ->
                val result = ArrayList<DelegateAdapter.Adapter<*>>()
                val floorCount = result.size
                result.addAll(homeFloorsInfo.floors
                    .mapNotNull {
                        // A null adapter from the factory drops that floor.
                        val adapter = HomeFloorFactory.createFloor(view.context, view, it)
                        if (adapter is PlaybackLifecycle) {
                            view.lifecycleDelegate.observers.add(adapter)
                        }
                        adapter
                    }
                )

                if (!homeAppsInfo.getAppsValues().isNullOrEmpty()) {
                    val adapter = HomeAppsAdapter(view.context, view.trackHelper, homeAppsInfo.apps)
                    view.setAppsAdapter(adapter)
                    // coerceAtMost caps the position at the list end: a sum of 4 with 2 floor
                    // adapters inserts at 2, the end.
                    result.add((homeAppsInfo.index + floorCount).coerceAtMost(result.size), adapter)
                }
                result
            })
            .subscribeOn(SchedulerProvider.background())
            .observeOn(MainScheduler.mainThread())
        addSubscription(floorsAndAppsObservable
            .doOnNext { renderFloors(it) }
            .doOnError { renderError(it) }
        )
    }

    /**
     * Called once per zipped list; both timing stamps take the moment the data reached the main
     * thread, ending the request timing and starting the render timing.
     */
    private fun renderFloors(list: ArrayList<DelegateAdapter.Adapter<*>>) {
        AppHomeRenderTimeUtils.getHomeRenderTime().requestDataEnd = System.currentTimeMillis()
        AppHomeRenderTimeUtils.getHomeRenderTime().renderUiStart = System.currentTimeMillis()
        view.onRefreshComplete()
        if (list.isEmpty()) {
            view.showEmptyView()
        } else {
            view.showRefreshedView(list)
        }
        view.onLoadFinished()
    }

    /**
     * Ends the refresh state on failure too, then shows the error.
     */
    private fun renderError(e: Throwable) {
        e.printStackTrace()
        view.onRefreshComplete()
        view.showErrorView(e)
    }

    /**
     * Prints the error and, if it has one, its cause, before the apps stream replaces the error
     * with an empty item.
     */
    private fun logError(e: Throwable) {
        e.printStackTrace()
        e.cause?.printStackTrace()
    }
}
