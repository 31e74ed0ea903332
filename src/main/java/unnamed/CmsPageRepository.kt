/*
 * Loads CMS page data over the network and turns the JSON into CmsPageData through CmsPageParser.
 * openNamedPage is the main path: it fetches a page by name, falls back to configured or built-in
 * data for an empty market page, then fetches every tab whose data list is empty and writes the
 * results into the page's floors before refreshing them. The tab data is written into JSONObjects
 * that sit inside the floors array, so refreshFloors must run only after all tab requests have
 * emitted. openNamedPage also saves and clears AiGuideStore.enabled, and posts a ChangedFlag when
 * the flag differs after loading.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.cms.constants.RequestPage
import com.fenlarex.jalvitro.cms.entity.CmsPageData
import com.fenlarex.jalvitro.cms.entity.LoadMoreParams
import com.jalvitro.config.ConfigUtils
import com.google.gson.Gson
import com.fenlarex.jalvitro.utils.BusManager

import io.reactivex.Observable
import io.reactivex.functions.Function

import org.json.JSONArray
import org.json.JSONObject

class CmsPageRepository : PageTrackingApi {
    // 商城页面无数据且未配置 emptyMarketData 时使用的默认页面数据
    private val sampleJson = "{\n" +
        "  \"id\": 287,\n" +
        "  \"title\": \"商城\",\n" +
        "  \"bg_color\": \"\",\n" +
        "  \"floors\": [\n" +
        "    {\n" +
        "      \"type\": \"10003\",\n" +
        "      \"style\": {\n" +
        "        \"margin_bottom\": 10,\n" +
        "        \"margin_top\": 0,\n" +
        "        \"margin_right\": 12,\n" +
        "        \"margin_left\": 12\n" +
        "      },\n" +
        "      \"content\": {\n" +
        "        \"values\": [\n" +
        "          {\n" +
        "            \"link_type\": 2,\n" +
        "            \"img_w\": 702,\n" +
        "            \"img_url\": \"https://file.example/grus-gfs/product/give-cms-bff/by-days/2022-10-18/f29d393ae7275d87b641e783493ae989.png\",\n" +
        "            \"img_h\": 160,\n" +
        "            \"link_url\": \"\",\n" +
        "            \"resource_name\": \"287_运营_063825545221489\",\n" +
        "            \"radius\": [\n" +
        "              4,\n" +
        "              4,\n" +
        "              4,\n" +
        "              4\n" +
        "            ]\n" +
        "          }\n" +
        "        ],\n" +
        "        \"type\": \"20201\"\n" +
        "      },\n" +
        "      \"resource_module_name\": \"287_单列-图片_1666063825545\"\n" +
        "    }\n" +
        "  ]\n" +
        "}"

    /**
     * 打开页面
     *
     * @param pageId       pageId
     * @param enterpriseId 企业ID
     */
    override fun openPage(pageId: String, enterpriseId: String?, type: String?, trackPageName: String): Observable<CmsPageData> {
        // The id is always sent; enterprise_id and type are added only when non-null and
        // non-empty, so blank values are left out of the request.
        val params: MutableMap<String, Any> = hashMapOf(kotlin.Pair("id", pageId))
        if (!enterpriseId.isNullOrEmpty()) {
            params["enterprise_id"] = enterpriseId
        }

        if (!type.isNullOrEmpty()) {
            params["type"] = type
        }
        // Because observeOn comes before map, parsePage runs on the SchedulerProvider.io()
        // scheduler, not on the caller's thread.
        return ApiClient.getInstance().request("api/v2/common/preview", params, JsonObject::class.java)
            .observeOn(SchedulerProvider.io())
            .map(
                Function<JsonObject, CmsPageData> { t ->
                    CmsPageParser.parsePage(t, pageId, trackPageName)
                }
            )
    }

    /**
     * 打开tabs
     *
     * @param tabId 单个tab的id
     */
    override fun openTab(tabId: String): Observable<JSONArray?> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("tab_id", tabId)
        // The data_list member is serialized back to text with Gson and re-parsed as an org.json
        // JSONArray, because the tab data is stored in org.json objects.
        return ApiClient.getInstance().postJson("api/v2/cms/get_tab_info", jsonObject, JsonObject::class.java)
            .map(
                Function<JsonObject, JSONArray?> { valueObject -> JSONArray(Gson().toJson(valueObject["data_list"])) }
            )
            .onErrorReturn {
                // Any error becomes an empty array, so one failing tab cannot make the zip in
                // openNamedPage fail.
                JSONArray()
            }
    }

    /**
     * 依据页面CODE获取页面
     */
    override fun openNamedPage(pageName: String, trackPageName: String): Observable<CmsPageData> {
        // These two lines run when openNamedPage is called, not when the Observable is subscribed;
        // the saved value is compared with the current one in doOnNext.
        var fromEnable = AiGuideStore.enabled
        AiGuideStore.enabled = false
        val params: Map<String, Any> = hashMapOf(kotlin.Pair("page_name", pageName))
        return ApiClient.getInstance().postParams("api/v2/common/cms_custom_data", params, JsonObject::class.java)
            .flatMap(
                Function<JsonObject, Observable<CmsPageData>> { t ->
                    val cmsPageParser = CmsPageParser
                    val resultPageData = cmsPageParser.parsePageData(t, pageName, trackPageName)
                    // If the page is empty, only the market page gets substitute content:
                    // emptyMarketData from config, or sampleJson when that is null. Any other page
                    // name gets the result unchanged.
                    if (resultPageData.isNullOrEmpty()) {
                        if (pageName == RequestPage.MARKET.requestPageName) {
                            val data = ConfigUtils.getInstance().getConfig().emptyMarketData ?: sampleJson
                            val pageData: CmsPageData =
                                cmsPageParser.parsePage(Gson().fromJson(data, JsonObject::class.java), pageName, trackPageName)
                            return@Function Observable.just(pageData)
                        }
                        return@Function Observable.just(resultPageData)
                    }

                    // A non-empty result is expected to carry floors here.
                    val floors = resultPageData.floors!!
                    return@Function floors
                        .let(::extractTabInfos)
                        .takeUnless<List<TabInfo>?> {
                            // tab信息为空直接渲染楼层
                            it.isNullOrEmpty()
                        }
                        ?.let { tabInfos ->
                            val availableProcessors = Runtime.getRuntime().availableProcessors()
                            // The zip needs one Observable per tab. Each one stores its array
                            // under the tab's data_list. putOpt does nothing when the value is
                            // null.
                            tabInfos.map { tabInfo ->
                                openTab(tabInfo.tabRequestId).map(
                                    Function<JSONArray?, JSONArray?> { t ->
                                        tabInfo.tabData.putOpt("data_list", t)
                                        return@Function t
                                    }
                                )
                            }
                                .toList()
                                .let {
                                    // The zipper ignores its values. The zip only waits until
                                    // every tab request has emitted once. delayError is true, and
                                    // the buffer size equals the processor count.
                                    Observable.zipIterable(
                                        it,
                                        Function {},
                                        true,
                                        availableProcessors
                                    )
                                }
                                .flatMap {
                                    // The tab arrays are now in the floors, so refreshing here
                                    // builds the tab floors with their data.
                                    cmsPageParser.refreshFloors(resultPageData, floors, trackPageName)
                                    Observable.just(resultPageData)
                                }
                        }
                        ?: run {
                            // tab信息为空直接渲染楼层
                            cmsPageParser.refreshFloors(resultPageData, floors, trackPageName)
                            // Also reached when a tab floor exists but every tab already has data.
                            // Zipping an empty list would complete without emitting, so the page
                            // would never arrive.
                            Observable.just<CmsPageData>(resultPageData)
                        }
                }
            )
            .doOnNext {
                // The flag is only posted when an AI entry exists. It carries true when enabled
                // changed compared with the value saved at the start.
                if (AiGuideStore.aiEntry != null) {
                    val toEnable = AiGuideStore.enabled
                    BusManager.post(ChangedFlag(fromEnable != toEnable))
                }
            }
            .subscribeOn(SchedulerProvider.io())
            .unsubscribeOn(SchedulerProvider.io())
            .observeOn(MainScheduler.mainThread())
    }

    /**
     * tabData is the tab's own object inside the floors array, so writing to it changes the page
     * data in place.
     */
    class TabInfo(val tabRequestId: String, private val tabIndex: String, val tabData: JSONObject)


    /**
     * Only the first floor of type "10014" is examined, and later tab floors are ignored. It
     * returns null when there is no such floor. Example: a tab floor with three tabs, where the
     * second already has two data_list items, yields two TabInfo.
     */
    private fun extractTabInfos(floors: JSONArray): List<TabInfo>? {
        val size = floors.length()
        for (i in 0 until size) {
            // Entries that are not JSON objects are skipped.
            val item = floors.optJSONObject(i) ?: continue
            val content = item.optJSONObject("content") ?: JSONObject()
            if ("10014" == item.optString("type", "")) { // tab 楼层解析
                val tabInfos = mutableListOf<TabInfo>()
                val tabLayouts = content.optJSONArray("values") ?: JSONArray()
                val tabSize = tabLayouts.length()
                for (j in 0 until tabSize) {
                    val tabInfo = tabLayouts.optJSONObject(j)
                    val tabId = tabInfo.optString("tab_id")
                    val tabIndex = tabInfo.optString("id")
                    val dataList = tabInfo.optJSONArray("data_list") ?: JSONArray()
                    // A missing data_list counts as empty, so that tab is fetched.
                    if (dataList.length() == 0) {
                        tabInfos.add(TabInfo(tabId, tabIndex, tabInfo))
                    }
                }
                return tabInfos
            }
        }

        return null
    }

    /**
     * 下一页接口
     */
    fun loadMoreFloors(pageNo: Int, loadMoreParams: LoadMoreParams, trackPageName: String): Observable<JsonObject> {
        // source defaults to 1. layout_type and ui_type are sent only when non-null.
        val params: MutableMap<String, Any> = HashMap()
        params["page_no"] = pageNo
        params["source"] = loadMoreParams.source ?: 1
        loadMoreParams.layoutType?.let {
            params["layout_type"] = it
        }
        loadMoreParams.uiType?.let {
            params["ui_type"] = it
        }
        // The raw JsonObject is returned with no scheduler set and no parsing, so the caller
        // chooses threads and does the parsing.
        return ApiClient.getInstance().postParams("api/v1/cms/load_more", params, JsonObject::class.java)
    }

    companion object
}
