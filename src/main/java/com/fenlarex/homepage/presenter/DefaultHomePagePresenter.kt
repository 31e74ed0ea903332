/*
 * A presenter builds the home page as an ordered list of DelegateAdapter floors and keeps a paged
 * recommendation list in sync with the view. refresh calls loadHomeData, which zips three requests
 * (home apps, floor JSON, recommendation page 1) and turns them into adapters in buildHomeFloors.
 * loadMore then appends later pages to recordList, the list behind the single recAdapter.
 * pageIndex, hasMore and recordList are shared by both paths, so refresh must run first to reset
 * paging. The message and recommend-action calls run their requests and ignore the results.
 */
package com.fenlarex.homepage.presenter

import com.alibaba.android.vlayout.DelegateAdapter
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.homepage.adapter.HomeWelfareAdapter
import com.fenlarex.homepage.entites.HomeAppsInfo
import com.fenlarex.homepage.entites.HomeExpandInfo
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.HomeRecData
import com.fenlarex.performance.AppHomeRenderTimeUtils
import io.reactivex.Observable
import unnamed.AiApi
import unnamed.GsonUtils
import unnamed.HomeAppsAdapter
import unnamed.HomeContract
import unnamed.HomeDataContract
import unnamed.HomeDataModel
import unnamed.HomeExpandAdapter
import unnamed.HomeFloorFactory
import unnamed.HomeFloorTopicsAdapter
import unnamed.HotRecommendAdapter
import unnamed.MainScheduler
import unnamed.MessageService
import unnamed.PlaybackLifecycle
import unnamed.ProfileManager
import unnamed.SchedulerProvider
import unnamed.TitleAdapter

class DefaultHomePagePresenter(
    private val defaultHomePageView: HomeContract.DefaultHomePageView
) : BasePresenter<HomeContract.DefaultHomePageView>(defaultHomePageView), HomeContract.Router {

    /**
     * Next recommendation page to request. loadHomeData resets it to 1, and each successful page
     * response adds one.
     */
    private var pageIndex = 1
    /**
     * The server's last hasMore flag, with null read as false. It is passed to the view when
     * refresh or load-more completes.
     */
    private var hasMore = false
    private val dataSource: HomeDataContract.Model = HomeDataModel()
    /**
     * Backing data for recAdapter, which is built with this list. It is cleared and refilled,
     * never reassigned, so the adapter keeps the same reference across refreshes.
     */
    private val recordList = ArrayList<HomeRecData.HomeRecBean>()
    private val messageRepository: MessageService by lazy {
        AiApi()
    }

    /**
     * Lazy, so one adapter instance is reused by every refresh and loadMore. Its click callback
     * posts the recommend action and ignores the result and any error.
     */
    private val recAdapter by lazy {
        HotRecommendAdapter(defaultHomePageView.context, defaultHomePageView.trackHelper, recordList) { data ->
            subscribeWithRzObserver(
                dataSource.postRecommendAction(data)
                    .doOnNext {}
                    .doOnError {}
            )
        }
    }

    /**
     * The request is subscribed with empty handlers, so the view is not told of success or
     * failure.
     */
    override fun markMessageRead(messageId: String) {
        subscribeWithRzObserver(
            messageRepository.markRead(messageId, 0)
                .doOnNext {}
                .doOnError {}
        )
    }

    override fun deleteMessage(messageId: String) {
        subscribeWithRzObserver(
            messageRepository.invalidateMessage(messageId)
                .doOnNext {}
                .doOnError {}
        )
    }

    /**
     * Only the header part of the home apps response is used here. It saves the enterprise name
     * and re-renders the welfare info; the floor list is left as it is.
     */
    override fun loadHeader() {
        subscribeWithDefaultObserver(
            dataSource.getHomeApps()
                .doOnNext { homeAppsInfo ->
                    if (homeAppsInfo != null) {
                        // 保存企业名
                        homeAppsInfo.header?.let {
                            ProfileManager.getInstance().saveEnterpriseName(defaultHomePageView.context, homeAppsInfo.header!!.enterpriseName)
                            defaultHomePageView.renderWelfareInfo(homeAppsInfo.header)
                        }
                    }
                }
        )
    }

    override fun loadMore() {
        subscribeWithDefaultObserver(
            dataSource.getRecommendData(pageIndex)
                .doOnNext { homeRecData ->
                    pageIndex++
                    hasMore = homeRecData.hasMore ?: false

                    // An empty or null page still advances pageIndex and still completes the
                    // load-more, but it does not touch the adapter.
                    if (!homeRecData.dataList.isNullOrEmpty()) {
                        recordList.addAll(homeRecData.dataList!!)
                        recAdapter.notifyDataSetChanged()
                    }
                    defaultHomePageView.onLoadMoreCompleted(hasMore)
                }
                .doOnError {
                    // On error pageIndex is not advanced, so a retry asks for the same page. The
                    // view gets the previous hasMore.
                    defaultHomePageView.onLoadMoreCompleted(hasMore)
                }
        )
    }

    override fun refresh() {
        // Timestamps for render-time tracking: request start here, then request end and UI start
        // once the zipped data arrives.
        AppHomeRenderTimeUtils.getHomeRenderTime().requestDataStart = System.currentTimeMillis()
        subscribeWithDefaultObserver(
            loadHomeData().subscribeOn(SchedulerProvider.background()).observeOn(MainScheduler.mainThread())
                .doOnNext { data ->
                    AppHomeRenderTimeUtils.getHomeRenderTime().requestDataEnd = System.currentTimeMillis()
                    AppHomeRenderTimeUtils.getHomeRenderTime().renderUiStart = System.currentTimeMillis()
                    // hasMore has already been set by buildHomeFloors, because the zip combiner
                    // runs before this doOnNext.
                    defaultHomePageView.onRefreshCompleted(hasMore)

                    // The list is empty only when every source gave nothing usable, for example no
                    // topics, no apps, no floors and no recommendations.
                    if (data.isEmpty()) {
                        defaultHomePageView.showEmptyView()
                    } else {
                        defaultHomePageView.showRefreshedView(data)
                    }
                    defaultHomePageView.onLoadFinished()
                }
                .doOnError { e ->
                    e.printStackTrace()
                    if (e.cause != null) {
                        e.cause!!.printStackTrace()
                    }
                    // Any failure, including an error from the floors request, ends up here, and
                    // load-more is reported as unavailable.
                    defaultHomePageView.onRefreshCompleted(false)
                    defaultHomePageView.showErrorView(e)
                }
        )
    }

    /**
     * Home apps and recommendations fall back to empty objects on error, so zip can still emit.
     * The floors request has no fallback, so its failure fails the whole result.
     */
    fun loadHomeData(): Observable<MutableList<DelegateAdapter.Adapter<*>>> {
        // Clears the playback observers from the previous build before new expand and playback
        // adapters register. The clear happens at call time, before subscription.
        defaultHomePageView.getLifecycleDelegate().getObservers().clear()
        val homeAppsObservable = dataSource.getHomeApps()
                .doOnError {
                    it.printStackTrace()
                    if (it.cause != null) {
                        it.cause!!.printStackTrace()
                    }
                }
                .onErrorReturnItem(HomeAppsInfo())
                .observeOn(MainScheduler.mainThread())

        val floorsObservable = dataSource.getHomeFloors().observeOn(MainScheduler.mainThread())
        val recObservable = dataSource.getRecommendData(1).onErrorReturnItem(HomeRecData()).observeOn(MainScheduler.mainThread())
        // Set when the Observable is assembled. The recommendation request itself uses a literal
        // 1.
        pageIndex = 1
        return Observable.zip(homeAppsObservable,
                floorsObservable,
                recObservable) { homeAppsInfo, homeFloorsInfo, homeRecInfo -> buildHomeFloors(homeAppsInfo, homeFloorsInfo, homeRecInfo) as MutableList<DelegateAdapter.Adapter<*>> }
    }

    /**
     * The order of adds is the display order: topics, apps, default expand, default welfares, the
     * floors array, then the recommendation title and list.
     */
    private fun buildHomeFloors(
        homeAppsInfo: HomeAppsInfo,
        homeFloorsInfo: JsonObject,
        homeRecInfo: HomeRecData
    ): MutableList<DelegateAdapter.Adapter<*>> {

        homeAppsInfo.header?.let {
            ProfileManager.getInstance().saveEnterpriseName(defaultHomePageView.context, homeAppsInfo.header!!.enterpriseName)
            defaultHomePageView.renderWelfareInfo(homeAppsInfo.header)
        }

        val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
        // The check is on topicsValues, while the adapter is given topics.
        if (!homeAppsInfo.topicsValues.isNullOrEmpty()) {
            adapters.add(HomeFloorTopicsAdapter(defaultHomePageView.context, defaultHomePageView.trackHelper, homeAppsInfo.topics))
            defaultHomePageView.hasTopicsFloors()
        }

        if (!homeAppsInfo.appsValues.isNullOrEmpty()) {
            val sta = HomeAppsAdapter(defaultHomePageView.context, defaultHomePageView.trackHelper, homeAppsInfo.apps)
            defaultHomePageView.setAppsAdapter(sta)
            adapters.add(sta)
        }

        // The expand floor is also registered as a lifecycle observer, so it receives playback
        // lifecycle events.
        homeFloorsInfo.get("default_expand")?.asJsonObject?.let { jsonObject ->
            (GsonUtils.fromJsonNullable(jsonObject, HomeExpandInfo::class.java) as HomeExpandInfo?)?.let { expandInfo ->
                HomeExpandAdapter(view, expandInfo, view.getFragmentManagerForVideoPlay())
                        .let {
                            adapters.add(it)
                            defaultHomePageView.getLifecycleDelegate().getObservers().add(it)
                        }
            }
        }

        homeFloorsInfo.get("default_welfares")?.asJsonObject?.let { jsonObject ->
            (GsonUtils.fromJsonNullable(jsonObject, HomeFloorContent::class.java) as HomeFloorContent?)?.let {
                HomeWelfareAdapter(defaultHomePageView.context, defaultHomePageView.trackHelper, it)
                        .let { adapters.add(it) }
            }
        }

        // Floors that createFloor cannot build are skipped. Only adapters that implement
        // PlaybackLifecycle are registered as observers.
        homeFloorsInfo.getAsJsonArray("floors")?.let { jsonArray ->
            if (jsonArray.size() > 0) {
                for (index in 0 until jsonArray.size()) {
                    jsonArray[index].asJsonObject.createFloor()?.let {
                        adapters.add(it)
                        if (it is PlaybackLifecycle)  defaultHomePageView.getLifecycleDelegate().getObservers().add(it)
                    }
                }
            }
        }

        // 推荐信息
        hasMore = homeRecInfo.hasMore ?: false
        // Page 1 has been consumed, so pageIndex goes from 1 to 2, and the next loadMore asks for
        // page 2.
        pageIndex++
        if (!homeRecInfo.dataList.isNullOrEmpty()) {
            // The list is replaced only when page 1 has data. With an empty page, old records stay
            // and no title or recommendation floor is added, although hasMore is still updated.
            recordList.clear()
            recordList.addAll(homeRecInfo.dataList!!)
            adapters.add(TitleAdapter(defaultHomePageView.context, homeRecInfo.title ?: ""))
            adapters.add(recAdapter)
        }
        return adapters
    }

    /**
     * A key of "default_expand" makes an expand adapter; any other key goes to HomeFloorFactory.
     * The result is null when Gson yields null or the factory returns nothing.
     */
    private fun JsonObject.createFloor(): DelegateAdapter.Adapter<*>? {
        if (get("key")?.asString == "default_expand") {
            (GsonUtils.fromJsonNullable(this, HomeExpandInfo::class.java) as HomeExpandInfo?)?.let { expandInfo ->
                return HomeExpandAdapter(view, expandInfo, view.getFragmentManagerForVideoPlay())
            }
        } else {
            (GsonUtils.fromJsonNullable(this, HomeFloorContent::class.java) as HomeFloorContent?)?.let { homeFloorContent ->
                return HomeFloorFactory.createFloor(defaultHomePageView.context, defaultHomePageView, homeFloorContent)
            }
        }
        return null
    }

}
