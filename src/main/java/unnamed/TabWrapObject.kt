/*
 * Mutable holder for one tab's identity, tracking names, bound data and layout flags. The tab data
 * is serialized in part by toJson, and card, cell and track ids are derived from tabId.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TabWrapObject {
    var requestId: String? = null
    var tabId: String? = null
    var text: String? = null
    var trackName: String? = null //埋点需要用的资源名字
    var resourceModuleName: String? = null //埋点需要用的资源模块名字
    var pageName: String? = null
    var bindDataList: JSONArray? = null
    var bindContentType: String? = null
    var startIndex = 0
    var endIndex = 0
    var tabIndex // 标识当前的 tabIndex
            = 0
    var extra //附加参数
            : JSONObject? = null
    var hasGapImage // 是否具有 Gap 图片
            = false
    var showSectionTitle = false
    var viewMode = 1
    /**
     * The output omits requestId, extra and viewMode, and prints trackName under the label
     * resourceName.
     */
    override fun toString(): String {
        return "TabWrapObject{" +
                "tabId='" + tabId + '\'' +
                ", text='" + text + '\'' +
                ", resourceName='" + trackName + '\'' +
                ", resourceModuleName='" + resourceModuleName + '\'' +
                ", pageName='" + pageName + '\'' +
                ", bindDataList=" + bindDataList +
                ", bindContentType='" + bindContentType + '\'' +
                ", startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                ", tabIndex=" + tabIndex +
                ", hasGapImage=" + hasGapImage +
                ", showSectionTitle=" + showSectionTitle +
                '}'
    }

    class Defaults

    fun toJson(): JSONObject {
        val `object` = JSONObject()
        // putOpt skips null values, so null string fields are left out of the JSON while the two
        // indexes are always written. On a JSONException the partly filled object is still
        // returned.
        try {
            `object`.putOpt("tabRequestId", requestId)
            `object`.putOpt("tabId", tabId)
            `object`.putOpt("text", text)
            `object`.putOpt("bindContentType", bindContentType)
            `object`.putOpt("trackName", trackName)
            `object`.putOpt("startIndex", startIndex)
            `object`.putOpt("endIndex", endIndex)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return `object`
    }

    fun getCellId(cellIndex: Int): String {
        // A null tabId becomes the text "null", for example "null_cell_3". The gap id getters
        // below behave the same way.
        return tabId.toString() + "_cell_" + cellIndex
    }

    fun getTrackId(): String? {
        // The gap image takes precedence even when showSectionTitle is also true.
        if (hasGapImage) { // 具有 Gap 图时，使用图片 ID 作为 trackId
            return gapImageCardId
        }
        return if (showSectionTitle) { // 具有 Gap 标题时，使用标题 ID 作为 trackId
            gapTitleCardId
        } else tabId // 通常为 TabId
    }

    val gapImageCardId: String
        get() = "${tabId}_gap_image_card"
    val gapImageCellId: String
        get() = "${tabId}_gap_image_cell"
    val gapLoadingCardId: String
        get() = "${tabId}_gap_loading_card"
    val gapTitleCardId: String
        get() = "${tabId}_gap_title_card"

    companion object
}
