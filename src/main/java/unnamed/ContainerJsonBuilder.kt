/*
 * Builds org.json objects describing a one-column container that holds a single title item.
 * buildContainerObject sets the container type and id, converts the given style with
 * JsonStyleConverter, builds the title via buildTitleObject and wraps it with buildItemArray,
 * which runs ItemLayoutCalculator over the array. Each builder catches JSONException, prints it
 * and returns whatever was filled so far instead of throwing.
 */
package unnamed

import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ContainerJsonBuilder {
    fun buildTitleObject(tabWrapObject: TabWrapObject): JSONObject {
        val titleObject = JSONObject()

        try {
            // putOpt skips a null value, so a null text, id or name leaves that key out rather
            // than storing null.
            titleObject.putOpt("title", tabWrapObject.text)
            titleObject.putOpt("title_color", "#111111")
            titleObject.putOpt("type", "GTitleSecond")
            titleObject.putOpt("id", tabWrapObject.gapTitleCardId)
            titleObject.putOpt("resource_module_name", tabWrapObject.resourceModuleName)
            titleObject.putOpt("resource_name", tabWrapObject.trackName)
            // A fresh random UUID per call, so two titles built from the same input never share a
            // reuseId.
            titleObject.putOpt("reuseId", UUID.randomUUID().toString())
            titleObject.putOpt("radius", 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return titleObject
    }

    fun buildContainerObject(
        tabWrapObject: TabWrapObject, containerStyleObject: JSONObject
    ): JSONObject {
        val containerObject = JSONObject()

        try {
            val containerType: String = "container-oneColumn"

            containerObject.putOpt("type", containerType)
            containerObject.putOpt("id", tabWrapObject.gapTitleCardId)

            // The converted style is both stored on the container and handed to the item layout,
            // so both use the same object.
            val nativeStyle: JSONObject = JsonStyleConverter.toNativeStyle(containerStyleObject)
            containerObject.putOpt("style", nativeStyle)
            val titleObject = buildTitleObject(tabWrapObject)
            val items = buildItemArray(
                titleObject,
                containerType,
                nativeStyle
            )
            containerObject.putOpt("items", items)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return containerObject
    }

    fun buildItemArray(
        titleItemObject: JSONObject,
         containerType: String,
         containerNativeStyle: JSONObject
    ): JSONArray {
        val itemArray = JSONArray()
        // The title is added before layout runs, so the calculator always sees exactly one item.
        itemArray.put(titleItemObject)

        val layoutCalculator = ItemLayoutCalculator()
        layoutCalculator.computeLayout("GTitleSecond", containerNativeStyle, itemArray)
        layoutCalculator.applyItemIfPresent(
            "GTitleSecond", containerType, containerNativeStyle,
            itemArray
        )

        return itemArray
    }
}
