/*
 * Builds the home page as a list of layout adapters from two repository streams, floors and an app
 * menu, and hands it to the view. loadHomeData zips both streams on a background scheduler; the
 * zip step turns each floor into an adapter, registers the ones that need playback or message
 * callbacks with the view, reports whether a banner exists and inserts the app menu. The list is
 * delivered on the main thread, where render timings are stamped and the view shows content, an
 * empty state or an error.
 */
package com.fenlarex.homepage.presenter

import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.homepage.adapter.HomeDfBannerAdapter
import com.fenlarex.homepage.entites.HomeAppsInfo
import com.fenlarex.homepage.entites.HomeFloorsInfo
import com.fenlarex.performance.AppHomeRenderTimeUtils
import io.reactivex.Observable
import unnamed.HomeFloorFactory
import unnamed.HomeAppsAdapter
import unnamed.HomePageContract
import unnamed.HomePageModel
import unnamed.MainScheduler
import unnamed.MessageChangedListener
import unnamed.PaletteColorCache
import unnamed.PlaybackLifecycle
import unnamed.SchedulerProvider

class DfHomePagePresenter(private val view: HomePageContract.HomePageView) : BasePresenter<HomePageContract.HomePageView>(view), HomePageContract.Presenter {
    private val repository: HomePageContract.Model = HomePageModel()

    override fun onStart() {

    }

    override fun loadHomeData() {
        // Adapters are registered again while the floors are rebuilt, so clearing first stops
        // adapters from an earlier load from staying registered.
        view.lifecycleDelegate.observers.clear()
        AppHomeRenderTimeUtils.getHomeRenderTime().requestDataStart = System.currentTimeMillis()
        // An apps error is logged and replaced by an empty HomeAppsInfo, so zip still gets a pair
        // and only a floors failure reaches doOnError.
        val appMenu = repository.loadApps().doOnError { logError(it) }
            .onErrorReturnItem(HomeAppsInfo())
            .observeOn(SchedulerProvider.background())
        val floorsObservable = repository.loadFloors()
        // zip pairs the n-th emission of each stream; an error from the floors stream ends the
        // whole chain.
        val floorsAndAppsObservable = Observable.zip(floorsObservable
            .observeOn(SchedulerProvider.background()),
            appMenu, { homeFloorsInfo: HomeFloorsInfo, homeAppsInfo: HomeAppsInfo ->
                val result = ArrayList<DelegateAdapter.Adapter<*>>()
                val floorCount = result.size
                var hasBanner = false
                result.addAll(homeFloorsInfo.floors
                    .mapNotNull {
                        // Floors for which the factory returns null are dropped by mapNotNull.
                        val adapter = HomeFloorFactory.createFloor(view.context, view, it)
                        if (adapter is PlaybackLifecycle) {
                            view.lifecycleDelegate.observers.add(adapter)
                        }
                        if (adapter is HomeDfBannerAdapter) {
                            val urls = it.values.mapNotNull { value -> value.get("img_url").asString }
                            PaletteColorCache.preloadImages(view.context, urls)
                            adapter.setListener(view)
                            hasBanner = true
                        }
                        if (adapter is MessageChangedListener) {
                            view.setMessageChangeListener(adapter)
                        }
                        adapter
                    }
                )
                // Called once per zipped result, after every floor is mapped, so it is false when
                // no floor produced a banner adapter.
                view.onBannerVisibilityChanged(hasBanner)

                if (!homeAppsInfo.getAppsValues().isNullOrEmpty()) {
                    val adapter = HomeAppsAdapter(view.context, view.trackHelper, homeAppsInfo.apps)
                    view.setAppsAdapter(adapter)
                    // ArrayList.add throws if index is negative or greater than the number of
                    // floor adapters, so an index past the end is clamped to it.
                    result.add((homeAppsInfo.index + floorCount).coerceAtMost(result.size), adapter)
                }
                result
            })
            .subscribeOn(SchedulerProvider.background())
            .observeOn(MainScheduler.mainThread())
        addSubscription(floorsAndAppsObservable
            .doOnNext {
                // Both stamps take the moment the data reached the main thread: it ends the
                // request timing and starts the render timing.
                AppHomeRenderTimeUtils.getHomeRenderTime().requestDataEnd = System.currentTimeMillis()
                AppHomeRenderTimeUtils.getHomeRenderTime().renderUiStart = System.currentTimeMillis()
                view.onRefreshFinished()
                // An empty list means neither a floor nor an app menu adapter was produced.
                if (it.isEmpty()) {
                    view.showEmptyView()
                } else {
                    view.showRefreshedView(it)
                }
                view.onLoadFinished()
            }
            .doOnError {
                it.printStackTrace()
                // The refresh state is closed on failure too, before the error view is shown.
                view.onRefreshFinished()
                view.showErrorView(it)
            }
        )
    }


    private fun logError(e: Throwable) {
        e.printStackTrace()
        e.cause?.printStackTrace()
    }
}
