/*
 * Drives the home screen by fetching the LBS time table, the AI entry, AI tags, search hints and a
 * second-floor link, and by pushing the results into the view and several caches. Location matters
 * only inside a stored time window. loadLbsTimeTable saves that window and asks the view for
 * location. loadAiEntryWithLocation either requests the entry directly or first resolves a
 * location and passes it on. A family account cuts the AI flow short by showing an AiEntryRsp
 * built with 2. Streams are tied to the view's lifecycle or handed to the base presenter's
 * helpers.
 */
package com.fenlarex.home.presenter

import com.google.gson.JsonObject
import com.fenlarex.R
import com.fenlarex.jalvitro.assistant.entities.AiStyleEntity
import com.fenlarex.jalvitro.assistant.entities.LBSTimeTableEntity
import com.fenlarex.jalvitro.assistant.entities.response.AiEntryRsp
import com.fenlarex.jalvitro.assistant.entities.response.AiTagsRsp
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.location.GATLocation
import com.fenlarex.jalvitro.location.LocationInfo
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.home.entities.SecondFloorInfo
import org.json.JSONObject
import unnamed.AiApi
import unnamed.ApiClient
import unnamed.AiGuideStore
import unnamed.AiModel
import unnamed.FestivalStyleCache
import unnamed.GsonUtils
import unnamed.HomeContract
import unnamed.MainScheduler
import io.reactivex.Observable
import unnamed.RefreshEvent
import unnamed.RxTransformers
import unnamed.SchedulerProvider
import unnamed.SearchHintCache
import unnamed.SearchHintRepository
import unnamed.TimeRangeHelper
import unnamed.UserSession
import java.util.concurrent.TimeUnit

/**
 * 首页的代理
 *
 */
class HomePresenter(view: HomeContract.View) :
    BasePresenter<HomeContract.View>(view), HomeContract.Presenter {

    val searchHintRepository = SearchHintRepository()
    /**
     * The AI API object is created on first use, so it exists only once an AI-related method runs.
     */
    val aiModel: AiModel by lazy { AiApi() }

    /***************[LBS 请求开始]*********************************/
    /** 加载LBS时间表，处于请求时间段内时请求定位 */
    override fun loadLbsTimeTable() {
        aiModel.getLbsTimeTable().doOnNext {
            onLbsTimeTableNext(it)
        }.doOnError {
            onLbsTimeTableError(it)
        }.let {
            addDisposable(it)
        }
    }

    private fun onLbsTimeTableNext(it: LBSTimeTableEntity) {
        // The table is saved first so that the in-window check right after it can see the new
        // table. Location is requested only when that check passes.
        TimeRangeHelper.saveTimeTable(view.context, it)
        if (TimeRangeHelper.isInTimePool(view.context)) {
            view.requestLocationInfo()
        }
    }

    /** 延迟300毫秒后检查是否为家庭账号 */
    private fun onLbsTimeTableError(it: Throwable) {
        // On failure no location is requested. After 300 ms on the main thread the family check
        // runs, which for a family account shows the entry view built from AiEntryRsp(2). The
        // timer is tied to the view's lifecycle.
        Observable.timer(300, TimeUnit.MILLISECONDS)
            .compose(RxTransformers.bindToLifecycle(view))
            .observeOn(MainScheduler.mainThread())
            .subscribe {
                blockForFamilyAccount()
            }
    }
    /***************[LBS 请求结束]*********************************/


    /**
     * 在请求时间段内先定位，再请求ai入口
     */
    override fun loadAiEntryWithLocation(scene: Int) {
        //判断是不是家庭账号，是则不请求ai.
        if (blockForFamilyAccount()) return
        // Outside the time window the entry is requested without location, so the defaults of 0.0
        // coordinates and null city fields apply.
        if (!TimeRangeHelper.isInTimePool(view.context)) {
            //不在请求时间内。
            requestAiEntry(scene)
            return
        } else {
            // Inside the window a location is resolved on the io scheduler first. Both success and
            // failure go on to requestAiEntry, so the entry is requested whether or not location
            // works. The empty subscribe handlers give errors an explicit consumer.
            GATLocation(view.context).createLocationClient(true, false)
                .compose(RxTransformers.bindTo(view.context))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.mainThread())
                .doOnNext { onLocationNext(scene, it) }.doOnError { onLocationError(scene) }
                .compose(RxTransformers.bindTo(view.context))
                .subscribe({ }, { })
        }
    }

    private fun onLocationNext(scene: Int, info: LocationInfo?) {
        // Only a non-null info with errorCode 0 is stored in TimeRangeHelper. The request below
        // still receives info's fields either way, and these are all null when info is null.
        if (info != null && info.errorCode == 0) {
            TimeRangeHelper.setLocation(
                info.longitude,
                info.latitude,
                info.cityCode ?: "",
                info.city ?: ""
            )
        } else {
            LogUtil.e("location error: $info")
        }
        requestAiEntry(
            scene,
            info?.longitude,
            info?.latitude,
            info?.cityCode,
            info?.city
        )
    }

    private fun onLocationError(scene: Int) {
        requestAiEntry(scene)
    }

    /**
     * 请求ai入口，可带位置信息
     */
    fun requestAiEntry(
        scene: Int,
        longitude: Double? = 0.0,
        latitude: Double? = 0.0,
        cityCode: String? = null,
        city: String? = null
    ) {
        val appLoadAiEntry = aiModel.getEntry(scene, longitude,
            latitude, cityCode, city)
            .compose(RxTransformers.bindToLifecycle(view))
        // Only successful responses are handled here, and each one is rendered by showAiEntry.
        subscribeWithRzObserver(appLoadAiEntry.doOnNext {
            showAiEntry(it)
        })

    }

    /***********************[ 处理AI entry] ******************************/
    /**
     * 展示icon view
     */
    fun showAiEntry(entry: AiEntryRsp) {
        // The entry is stored before RefreshEvent is posted, so listeners reacting to the event
        // can read the new entry.
        AiGuideStore.aiEntry = entry
        BusManager.post(RefreshEvent())
        AiGuideStore.saveShowStatus(
            view.context, entry.isSetStyle(), entry.isSetPersonality()
        )
        // The entry's style content is parsed and cached only when no style is cached yet, so an
        // existing style is kept. A null content leaves the cache empty.
        if (FestivalStyleCache.getStyleEntity(view.context) == null) {
            entry.content?.let {
                FestivalStyleCache.saveStyleEntity(
                    view.context, GsonUtils.fromJson(
                        it,
                        AiStyleEntity::class.java
                    )
                )
            }
        }
        // Festival data is updated for every entry, whatever the state of the style cache.
        FestivalStyleCache.updateFestival(
            view.context, entry
        )
        view.showAiEntryView(entry)
        // Tips appear only when the entry says to show them and carries a message. With a null msg
        // only the icon view is shown.
        if (entry.isShow()) {
            entry.msg?.let { view.showAiTips(entry.isNewAI(), entry.linkUrl, entry.chatBotUrl, it) }
        }

    }
    /***********************[ 处理AI entry] ******************************/

    /***********************[ 请求AI 标签] ******************************/
    override fun loadAiTags() {
        aiModel.getUserTags().doOnNext {
            onTagsNext(it)
        }.doOnError {
            onTagsError(it)
        }.let {
            addDisposable(it)
        }
    }

    private fun onTagsNext(rsp: AiTagsRsp) {
        AiGuideStore.saveTagsJson(view.context, GsonUtils.toJson(rsp))
    }

    private fun onTagsError(e: Throwable) {
        // An empty string overwrites the saved tags on error, so tags from an earlier successful
        // load do not remain.
        AiGuideStore.saveTagsJson(view.context, "")
    }
    /***********************[ 请求AI 标签] ******************************/
    /***********************[ 标记消息-关闭] ******************************/
    /**
     * 根据消息ID把消息标记为已读
     */
    override fun markMessageRead(messageId: String) {
        val aiTagsEntities: Observable<JSONObject> = aiModel.invalidateMessage(messageId)
        subscribeWithRzObserver(aiTagsEntities.doOnNext {
            onMessageMarkNext(it)
        }.doOnError {
            onMessageMarkError(it)
        })
    }

    private fun onMessageMarkNext(obj: JSONObject) {

    }

    private fun onMessageMarkError(e: Throwable) {

    }

    /***********************[ 标记消息-关闭] ******************************/


    override fun blockForFamilyAccount(): Boolean {
        val loginProfile = UserSession.getInstance().profile
        // A family account gets the entry view built from AiEntryRsp(2) and returns true, which
        // makes loadAiEntryWithLocation stop before any request.
        if (loginProfile.isFamilyAccount()) {
            view.showAiEntryView(AiEntryRsp(2))
            return true
        }
        return false
    }

    override fun updateMessageClose(messageId: String, isClose: Int) {
        val aiTagsEntities: Observable<JSONObject> = aiModel.markRead(messageId, isClose)
        subscribeWithRzObserver(aiTagsEntities.doOnNext {
            onCloseMessageNext(it)
        }.doOnError {
            onCloseMessageError(it)
        })
    }

    private fun onCloseMessageNext(obj: JSONObject) {

    }

    private fun onCloseMessageError(e: Throwable) {

    }


    override fun loadSecondFloor() {
        // The second floor opens only when the response carries a non-empty url. A null or empty
        // url does nothing.
        subscribeWithRzObserver(ApiClient.getInstance().get("api/v1/home/second_floor", SecondFloorInfo::class.java)
            .doOnNext { floor -> floor.url?.takeIf { it.isNotEmpty() }?.let { view.openSecondFloor(it) } })
    }

    override fun loadSearchHint() {
        // The default hint is a single pair tagged 2 that holds a localized string. Fetched hints
        // are tagged 1.
        val defaultSearch = arrayListOf<Pair<Int, String>>(
            2 to view.context.resources.getString(R.string.string_search_all_app_or_sku)
        )
        searchHintRepository.fetchSearchHints(1)
                .compose(RxTransformers.bindTo(view))
            .doOnNext {
                handleSearchTitles(defaultSearch, it)
            }
            .doOnError {
                // On error the default hint is shown and SearchHintCache is not written.
                view.showSearchHint(defaultSearch)
            }.let {
                subscribeWithRzObserver(it)
            }
    }

    private fun handleSearchTitles(
        defaultSearch: ArrayList<Pair<Int, String>>,
        json: JsonObject
    ) {
        // A missing search_titles key yields null, which leaves pairs empty.
        val asJsonArray = json.getAsJsonArray("search_titles")
        val pairs = ArrayList<Pair<Int, String>>()
        asJsonArray?.forEach { ele ->
            pairs.add(1 to ele.asString)
        }
        // This save runs before the empty check, so an empty fetch is saved as well.
        SearchHintCache.save(pairs)
        if (pairs.isEmpty())
            // When no titles came back, the view falls back to the default pair.
            pairs.addAll(defaultSearch)
        view.showSearchHint(pairs)
    }
}
