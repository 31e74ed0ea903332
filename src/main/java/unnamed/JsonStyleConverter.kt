/*
 * Builds a new JSON style from a container style, copying only the left and right margins and
 * paddings, with missing keys read as 0.0.
 */
package unnamed

import org.json.JSONObject

object JsonStyleConverter {

    fun toNativeStyle(containerStyleObject: JSONObject) : JSONObject {
        val nativeStyle = JSONObject()

        // Margin slots are index 0 the vertical gap (read from the new, still empty object), 1
        // margin_right, 2 zero, 3 margin_left.
        SectionJsonBuilder.putMargin(nativeStyle, doubleArrayOf(LayoutSizeHelper.getVerticalGap(nativeStyle)
            ,containerStyleObject.optDouble("margin_right", 0.0)
            , 0.0, containerStyleObject.optDouble("margin_left", 0.0)))

        SectionJsonBuilder.putPadding(nativeStyle, doubleArrayOf(0.0
            , containerStyleObject.optDouble("padding_right", 0.0)
            , 0.0, containerStyleObject.optDouble("padding_left", 0.0)))

        return nativeStyle
    }
}
