/*
 * Maps a CMS JSON item's "type" code to a parser and returns that parser with the JSON it builds.
 * An unrecognized type, or a parser that throws NotSupportItemException, yields a null parser
 * paired with a {"hasNotSupportView":"true"} marker. Any other failure returns null, so callers
 * can tell an unsupported item from a broken one.
 */
package unnamed

import com.fenlarex.jalvitro.cms.exception.NotSupportItemException

import org.json.JSONException
import org.json.JSONObject

/**
 * 创建 item pair:
 * 首参 CmsBaseCard  item 解析dom，只有一个
 * 二参 JSONObject   item 最外层的 json
 */
object CmsItemFactory {
    fun createItemPair(child: JSONObject): Pair<CmsBaseCard?, JSONObject>? {
        // A missing "type" becomes "" and falls to else. Several codes share one parser: "10003",
        // "10004" and "10013" all build a DividerParser.
        val jsonItemParser: CmsBaseCard? = when (child.optString("type", "")) {
            "10001" -> TextItemParser(child)
            "10002" -> ImageItemParser(child)
            "10003", "10004", "10013" -> DividerParser(child)
            "10007", "10008" -> ListItemParser(child)
            "10005" -> ButtonItemParser(child)
            "10006" -> LinkItemParser(child)
            "10009", "10015" -> WaterfallTypeConverter(child)
            "10010" -> ScrollableGroupParser(child)
            "10011" -> TabGroupParser(child)
            else -> null
        }
        // 不支持的类型返回 hasNotSupportView 标记
        if (jsonItemParser == null) {
            try {
                return Pair(null, JSONObject("{\"hasNotSupportView\":\"true\"}"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // This is reached with a null parser only if the marker JSON failed to parse, and then
        // null is returned.
        jsonItemParser ?: return null
        try {
            return Pair(jsonItemParser, jsonItemParser.build())
        } catch (e: Exception) {
            // Any exception other than NotSupportItemException drops the item by returning null.
            if (e !is NotSupportItemException) return null
            try {
                return Pair(null, JSONObject("{\"hasNotSupportView\":\"true\"}"))
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
        }
        return null
    }
}
