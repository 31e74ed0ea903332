package unnamed

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds the card that shows a page's tab bar inside the list, and records the tab spans the
 * floating bar (TabIndicatorController) works from.
 */
object TabAssembler {

    /** Cell type of the tab bar; CmsEngineBuilder registers TabLayoutView under it. */
    const val TAB_LAYOUT_CELL_TYPE = "GTabLayout"

    fun assemble(
        host: TabLayoutHost,
        tabItems: List<TabWrapObject>,
        initialIndex: Int,
        lastIndex: Int,
        containerStyle: JSONObject,
        pageName: String
    ): JSONObject {
        // The header card sits at position 0 of the floor, so every tab cell comes one later.
        val spans = tabItems.map { TabPageData.TabSpan(it.startIndex + 1, it.endIndex + 1) }
        TabDataRegistry.register(
            pageName,
            TabPageData(pageName, TabPageData.TabInfo(spans), IndexRange(initialIndex + 1, lastIndex + 1))
        )
        val header = JSONObject()
        try {
            header.putOpt("type", "container-oneColumn")
            header.putOpt("id", TabPageData.cardId(pageName))
            val style = JSONObject()
            style.putOpt("bgColor", containerStyle.optString("bg_color", "").ifEmpty { null })
            header.putOpt("style", style)

            val cellStyle = JSONObject()
            // TabLayoutView reads page_name from its cell style to find the host.
            cellStyle.putOpt("page_name", pageName)
            val cell = JSONObject()
            cell.putOpt("type", TAB_LAYOUT_CELL_TYPE)
            cell.putOpt("id", TabPageData.cardId(pageName) + "_cell")
            cell.putOpt("style", cellStyle)
            val tabs = JSONArray()
            for (item in host.getTabItems()) {
                tabs.put(item.toJson())
            }
            cell.putOpt("tabs", tabs)
            cell.putOpt("selectedIndex", initialIndex)
            header.putOpt("items", JSONArray().put(cell))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return header
    }
}
