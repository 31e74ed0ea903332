/*
 * Builds the JSON object for a "container-flow" section. It takes the id from the tab and a style
 * holding margins, padding, column count and fixed gaps. Its items are dataList itself, each
 * object annotated in place. ItemLayoutCalculator then works out item layout from the finished
 * style and items. Because the same array is returned, the caller's dataList is changed.
 */
package unnamed

import java.util.UUID

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FlowContainerBuilder {

    fun buildContainerFlow(tabWrapObject: TabWrapObject, dataList: JSONArray, propsObject: JSONObject, styleObject: JSONObject): JSONObject {

        val flow = JSONObject()
        return try {
            // A missing "column" key defaults to one column.
            val column = propsObject.optInt("column", 1)
            flow.putOpt("id", tabWrapObject.tabId)
            flow.putOpt("type", "container-flow")
            val style = buildStyle(tabWrapObject, styleObject, column)
            flow.putOpt("style", style)
            val items = fillItems(dataList, tabWrapObject, propsObject)
            //item layout size
            val layoutCalculator = ItemLayoutCalculator()
            // Style and items must already be filled in, since both calculator calls read them.
            layoutCalculator.computeLayout(tabWrapObject.bindContentType, style, items)
            layoutCalculator.applyItemIfPresent(tabWrapObject.bindContentType,"container-flow", style, items)
            flow.putOpt("items", items)
            flow
        } catch (e: JSONException) {
            e.printStackTrace()
            flow
        }

    }


    private fun fillItems(dataList: JSONArray, tabWrap: TabWrapObject, props: JSONObject?): JSONArray {

        val count = dataList.length()
        try {
            var txtLineNumber = 0
            // These fallbacks apply only when props is null; otherwise missing keys give -1 and 1.
            var column = 2
            props?.let {
                txtLineNumber = props.optInt("title_line_num", -1)
                column = props.optInt("column", 1)
            }
            for (i in 0 until count) {
                // Entries that are not objects are skipped and left as they are.
                val jsonObject = dataList.optJSONObject(i) ?: continue
                fillItem(jsonObject, tabWrap, i, column, txtLineNumber)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dataList
    }

    private fun fillItem(child: JSONObject, tabWrap: TabWrapObject, position: Int, column: Int, lineNum: Int): JSONObject {
        try {
            child.putOpt("type", tabWrap.bindContentType)
            child.putOpt("id", tabWrap.getCellId(position))
            child.putOpt("resource_module_name", tabWrap.resourceModuleName)
            child.putOpt("resource_name", tabWrap.trackName)
            // A new random id is generated on every build, so the same data gets different
            // reuseIds on each call.
            child.putOpt("reuseId", UUID.randomUUID().toString())
            // Only positive counts are written; the default -1 leaves the key unset.
            if (lineNum > 0) {
                child.putOpt("title_line_num", lineNum)
            }
            // Three or more columns give a vertical item, while one or two give a horizontal one.
            if (column > 2) {
                child.putOpt("is_horizontal", false)
            } else {
                child.putOpt("is_horizontal", true)
            }

            CmsImageUtils.applyPlaceHolder(child)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return child
    }

    private fun buildStyle(tabWrap: TabWrapObject, styles: JSONObject, column: Int): JSONObject {

        // Added to both side margins; for example, a margin_left of 4 becomes 16.
        val unit = 12.0
        val marginLeft = styles.optDouble("margin_left", 0.0) + unit
        val verticalGap = LayoutSizeHelper.getVerticalGap(styles)
        // The top margin is dropped when a section title is shown, and otherwise equals the
        // vertical gap.
        val marginTop = if (tabWrap.showSectionTitle) 0.0 else verticalGap
        val marginRight = styles.optDouble("margin_right", 0.0) + unit

        // The third slot is fixed at 0, and marginLeft goes last.
        val margin = doubleArrayOf(marginTop, marginRight, 0.0, marginLeft)

        // Only the side paddings come from styles, and the 12 unit is not added to them.
        val padding = doubleArrayOf(0.0, styles.optDouble("padding_right", 0.0), 0.0, styles.optDouble("padding_left", 0.0))

        val target = JSONObject()
        SectionJsonBuilder.putMargin(target, margin)
        SectionJsonBuilder.putPadding(target, padding)
        try {
            target.putOpt("column", column)
            // Both gaps are fixed at 8, whatever styles contains.
            target.putOpt("vGap", 8)
            target.putOpt("hGap", 8)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return target
    }

    companion object
}
