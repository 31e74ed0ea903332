/*
 * Converts a CMS page response into CmsPageData in two passes: parsePageData copies id, title,
 * colours, header, load_more and the raw floors array, then buildFloors replaces output.floors
 * with the processed list. In that pass each floor gets page_title, and unsupported types are
 * dropped and only raise hasNotSupportItem. Layout type 10014 is expanded into several floors
 * through buildTabLayoutItems, layouts 10006 and 10011 become fixObject, and a waterfall converter
 * is kept on the output. refreshFloors runs the same pass on an existing object, mutating it in
 * place, and content type 29601 also enables AiGuideStore and posts UpdateAiFloorEvent.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.cms.entity.CmsPageData
import com.fenlarex.jalvitro.cms.entity.LoadMoreParams
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.LogUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 将 CMS 页面的 JSON 数据解析为 floors 列表、TabLayout items 等。
 */
object CmsPageParser {

    /**
     * 根据 floors JSON 数组构建最终 floors，写入 output。
     * 会设置 waterfallTypeConverter、fixObject、hasNotSupportItem、hasTabLayoutItems。
     *
     * @param output 解析结果写入对象
     * @param data   floors 数组
     * @param trackPageName 写入每个楼层 page_title 的页面名
     */
    private fun buildFloors(output: CmsPageData, data: JSONArray, trackPageName: String) {
        try {
            val length = data.length()
            val floorsBuffer = ArrayList<JSONObject>()
            LogUtil.d("length: $length")
            // An empty array returns before any assignment, so whatever floors the output already
            // held stay in place.
            if (length <= 0) {
                return
            }
            run {
                val floors = JSONArray()
                var i = 0
                while (i < length) {
                    val floor = data.optJSONObject(i)
                    if (floor == null) {
                        i++
                        continue
                    }
                    // page_title is put on the source floor before conversion, so createItemPair
                    // receives it as part of the floor.
                    floor.putOpt("page_title", trackPageName)
                    val layoutType = floor.optString("type", "")
                    // A floor without content gets an empty object, so it still goes through the
                    // support checks instead of throwing.
                    val itemObject = floor.optJSONObject("content") ?: JSONObject()
                    val itemType = itemObject.optString("type", "")
                    LogUtil.d("layoutType:$layoutType, itemType: $itemType")
                    // This runs ahead of the support check, so the flag and the event fire even
                    // when the same floor is then dropped as unsupported.
                    if (itemType == "29601") {
                        AiGuideStore.enabled = true
                        BusManager.post(UpdateAiFloorEvent())
                    }
                    // hasNotSupportItem is only ever set to true here, so after refreshFloors it
                    // can still be true from an earlier pass.
                    if (!TypeNames.isLayoutTypeSupported(layoutType) || !TypeNames.isItemTypeSupported(itemType)) {
                        output.hasNotSupportItem = true
                    } else if ("10014" == layoutType) {
                        val pageName = output.name
                        val tabLayoutItems = buildTabLayoutItems(floor, pageName, itemObject)
                        val tabCount = tabLayoutItems.length()
                        // The tab floor itself is not kept; its expanded floors take its place at
                        // the same position in the list.
                        for (j in 0 until tabCount) {
                            floorsBuffer.add(tabLayoutItems.optJSONObject(j))
                        }
                        output.hasTabLayoutItems = true
                    } else {
                        val cmsItem = CmsItemFactory.createItemPair(floor)
                        if (cmsItem != null) {
                            if (cmsItem.first is WaterfallTypeConverter) {
                                // The id depends only on trackPageName, e.g. "home" gives
                                // container-waterfall-home, so with several waterfall floors the
                                // last one's converter is kept.
                                val id = "container-waterfall-$trackPageName"
                                floor.putOpt("id", id)
                                cmsItem.second.putOpt("id", id)
                                output.waterfallTypeConverter = cmsItem.first as WaterfallTypeConverter
                            }
                            val item = cmsItem.second
                            // Layouts 10006 and 10011 are kept out of the list; if several appear,
                            // fixObject ends up holding the last one.
                            if ("10006" != layoutType && "10011" != layoutType) {
                                floorsBuffer.add(item)
                            } else {
                                output.fixObject = item
                            }
                        }
                    }
                    i++
                }
                val floorsBufferCopy = ArrayList(floorsBuffer)
                val count = floorsBufferCopy.size
                for (i in 0 until count) {
                    floors.put(floorsBufferCopy[i])
                }
                // Only this assignment replaces floors, so a JSONException thrown earlier leaves
                // the previous array while any flags already set remain.
                output.floors = floors
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 从 response JSON 首次解析整页数据（含 id/title/bg_color/floors 等）。
     *
     * @param jsonObject response 的 data 节点
     * @param pageName   页面名称
     * @param trackPageName 埋点页面名
     */
    fun parsePage(jsonObject: JsonObject?, pageName: String , trackPageName: String): CmsPageData {
        val output = parsePageData(jsonObject, pageName, trackPageName,)
        // When the response had no non-empty floors array, floors is null and the processing pass
        // is skipped.
        output.floors?.let { buildFloors(output, it, trackPageName) }
        return output
    }

    fun parsePageData(
        jsonObject: JsonObject?,
        pageName:String,
        trackPageName: String
    ): CmsPageData {
        val data = CmsPageData(
            null, pageName, null, null, null, null, null, false, false, null,
            pageTitle = trackPageName
        )
        // A null response yields an object carrying only the two page names.
        if (jsonObject == null) {
            return data
        }
        data.id = jsonObject["id"]?.takeUnless { it.isJsonNull }?.asString
        data.title = jsonObject["title"]?.takeUnless { it.isJsonNull }?.asString
        data.bgColor = jsonObject["bg_color"]?.takeUnless { it.isJsonNull }?.asString
        data.bgImg = jsonObject["bg_img"]?.takeUnless { it.isJsonNull }?.asString
        // header is re-serialised through Gson into an org.json JSONObject; both reads share one
        // try, so a failure on header also skips load_more.
        try {
            jsonObject["header"]?.let {
                data.header = JSONObject(Gson().toJson(it))
            }
            jsonObject["load_more"]?.let {
                data.loadMore = Gson().fromJson(it, LoadMoreParams::class.java)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        val floorsArray = jsonObject["floors"]?.takeUnless { it.isJsonNull }?.asJsonArray
        if (floorsArray != null && floorsArray.size() > 0) {
            data.floors = JSONArray(Gson().toJson(jsonObject["floors"]))
        }
        return data
    }


    /**
     * 为 TabLayout 类型楼层构建 floors 片段，并按页面名登记构建器。
     *
     * @param tabLayoutItem 单个 TabLayout 楼层
     * @param pageName      页面标识
     * @param contentJsonObject tab 内容节点
     * @return 该楼层展开后的 floor 列表
     */
    private fun buildTabLayoutItems(
        tabLayoutItem: JSONObject,
        pageName: String,
        contentJsonObject: JSONObject
    ): JSONArray {
        // Missing style, props or values become empty JSON, so the builder always gets non-null
        // input.
        val styleJsonObject = tabLayoutItem.optJSONObject("style") ?: JSONObject()
        val resourceModuleName = tabLayoutItem.optString("resource_module_name")
        val host = TabLayoutHost()
        val builder = TabLayoutBuilder(
            host,
            TypeNames.toViewType(contentJsonObject.optString("type", "")),
            styleJsonObject,
            contentJsonObject.optJSONObject("props") ?: JSONObject(),
            contentJsonObject.optJSONArray("values") ?: JSONArray(),
            pageName,
            resourceModuleName
        )
        // The host is registered under pageName (output.name), not under trackPageName.
        TabLayoutHostRegistry.register(pageName, host)
        // builder.result is the floor list that buildFloors inserts in place of the tab floor.
        return builder.result
    }

    /**
     * 用新的 floors 重新解析并填充已持有的 CmsPageData。
     *
     * @param data     已持有的 CmsPageData（会被原地修改）
     * @param floors   新的 floors JSON 数组
     * @param trackPageName 埋点页面名
     */
    fun refreshFloors(
        data: CmsPageData,
        floors: JSONArray,
        trackPageName: String
    ) {
        buildFloors(data, floors, trackPageName)
    }
}
