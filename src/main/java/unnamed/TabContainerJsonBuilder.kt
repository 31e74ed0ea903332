/*
 * Builds a JSON description of a one-column container whose only item is a loading card.
 * buildContainerItem fills in the container's type, id and style. It then builds the loading item
 * with createLoadingItem, and buildItemArray wraps that item in an array run through
 * ItemLayoutCalculator. JSON errors are printed, and the partly filled object is still returned.
 */
package unnamed

import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TabContainerJsonBuilder {

    /**
     * 构建一个仅包含 loading 卡片的完整 container
     */
    fun buildContainerItem(
        tabWrapObject: TabWrapObject,
        containerStyleObject: JSONObject,
        pageName: String,
        index: Int
    ): JSONObject {
        val container = JSONObject()
        // If a JSONException occurs, the keys after the failing one are skipped, and the container
        // is returned without them.
        try {
            container.putOpt("type", "container-oneColumn")
            // putOpt skips null values, so a null gapLoadingCardId leaves out "id". The same id
            // also goes on the loading item.
            container.putOpt("id", tabWrapObject.gapLoadingCardId)

            val nativeContainerStyle =
                JsonStyleConverter.toNativeStyle(containerStyleObject)
            container.putOpt("style", nativeContainerStyle)

            // 构建 loading item
            val loadingItem = createLoadingItem(tabWrapObject, pageName, index)
            container.putOpt(
                "items",
                buildItemArray(loadingItem, "container-oneColumn", nativeContainerStyle)
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return container
    }
    /**
     * 构造 loading item 的 JSON 对象
     */
    private fun createLoadingItem(
        wrapObject: TabWrapObject,
        pageName: String,
        index: Int
    ): JSONObject {
        val item = JSONObject()
        // As in buildContainerItem, a JSONException leaves the item partly filled, and keys with
        // null values are omitted.
        try {
            item.putOpt("index", index)
            item.putOpt("title", "加载中")
            item.putOpt("title_color", "#111111")
            item.putOpt("type", "GLoadingView")
            item.putOpt("id", wrapObject.gapLoadingCardId)
            item.putOpt("resource_module_name", wrapObject.resourceModuleName)
            item.putOpt("resource_name", wrapObject.trackName)
            // A new random UUID on each call gives every built loading item its own reuseId.
            item.putOpt("reuseId", UUID.randomUUID().toString())
            item.putOpt("radius", 0)
            item.putOpt("tab_id", wrapObject.requestId)
            item.putOpt("page_name", pageName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return item
    }

    /**
     * 构造 items 数组（目前只放一个 loading item）
     */
    private fun buildItemArray(
        loadingItem: JSONObject,
        containerType: String,
        containerStyle: JSONObject
    ): JSONArray {
        val array = JSONArray()
        // The loading item is put into the array before layout runs, so both calculator calls
        // operate on that single element.
        array.put(loadingItem)
        val layoutCalculator = ItemLayoutCalculator()
        // Layout is computed from the container's converted style, and then applyItemIfPresent is
        // called with the same type, style and array.
        layoutCalculator.computeLayout("GLoadingView", containerStyle, array)
        layoutCalculator.applyItemIfPresent(
            "GLoadingView",
            containerType,
            containerStyle,
            array
        )
        return array
    }
}
