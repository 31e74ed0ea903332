/*
 * Builds the JSON for a gap image and the one-column container that wraps it. buildImageJson fills
 * in the given image object in place. buildContainerJson derives an aspect ratio, margins and
 * padding, builds the image into the container's items list, and then runs the item layout
 * calculation. JSONExceptions are printed and swallowed, so a partly filled object can be
 * returned.
 */
package unnamed

import java.util.UUID

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 负责把 gap 图片和 tabWrapObject 拼成可渲染的 item。
 */
class JsonTemplateBuilder {

    fun buildImageJson(gapImageObject: JSONObject, tabWrapObject: TabWrapObject): JSONObject {
        try {
            // The passed object itself is modified and returned. reuseId is a fresh UUID on every
            // call, so repeated builds never share one.
            gapImageObject.putOpt("type", "GImage")
            gapImageObject.putOpt("id", tabWrapObject.gapImageCellId)
            gapImageObject.putOpt("resource_module_name", tabWrapObject.resourceModuleName)
            gapImageObject.putOpt("resource_name", tabWrapObject.trackName)
            gapImageObject.putOpt("reuseId", UUID.randomUUID().toString())
            gapImageObject.putOpt("radius", 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // This runs outside the try block, so the placeholder is applied even if an earlier put
        // failed.
        CmsImageUtils.applyPlaceHolder(gapImageObject)

        return gapImageObject
    }

    fun buildContainerJson(
            gapImageObject: JSONObject,
            tabWrapObject: TabWrapObject,
            containerStyleObject: JSONObject): JSONObject {
        val gapContainerObject = JSONObject()
        try {
            gapContainerObject.putOpt("type", "container-oneColumn")
            gapContainerObject.putOpt("id", tabWrapObject.gapImageCardId)

            val gapStyleObject = JSONObject()
            val imgW = gapImageObject.optDouble("img_w")
            val imgH = gapImageObject.optDouble("img_h")
            // A zero height is replaced by 1 to avoid dividing by zero. For example, img_w 750
            // with img_h 300 gives 2.5, while img_w 750 with img_h 0 gives 750.
            gapStyleObject.putOpt("aspectRatio", imgW / (if (imgH == 0.0) 1.0 else imgH))

            val gapMargin: DoubleArray = containerStyleObject.run {
                val left = optDouble("margin_left", 0.0)
                val right = optDouble("margin_right", 0.0)

                // Missing style keys default to 0.0. The array holds 4.0, right, 0.0, left in that
                // order, and the padding array uses the same layout with zeros in the first and
                // third slots.
                doubleArrayOf(4.0, right, 0.0, left)
            }
            val framePadding: DoubleArray = containerStyleObject.run {
                val left = optDouble("padding_left", 0.0)
                val right = optDouble("padding_right", 0.0)

                doubleArrayOf(0.0, right, 0.0, left)
            }
            SectionJsonBuilder.putMargin(gapStyleObject, gapMargin)
            SectionJsonBuilder.putPadding(gapStyleObject, framePadding)

            gapContainerObject.putOpt("style", gapStyleObject)

            //items
            val gapItemsList = JSONArray()
            // Building the image here also modifies the caller's gapImageObject.
            gapItemsList.put(buildImageJson(gapImageObject, tabWrapObject))
            ItemLayoutCalculator().apply {
                // The layout calculation runs only after the image is in the list, using the style
                // object that already holds the margin and padding.
                computeLayout("GImage", gapStyleObject, gapItemsList)
                applyItemIfPresent("GImage", "container-oneColumn", gapStyleObject, gapItemsList)
            }
            gapContainerObject.putOpt("items", gapItemsList)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return gapContainerObject
    }
}
