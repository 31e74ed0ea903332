/*
 * Builds a one-column container description as a JSON object: a style whose height comes from the
 * source object's margin, plus one title item with an empty title. JSON exceptions are printed and
 * swallowed, so a partly filled object is returned rather than an error.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

class ContainerStyleFactory {

    fun buildContainerStyle(containerStyleObject: JSONObject): JSONObject{
        val json = JSONObject()
        try {
            json.putOpt("type","container-oneColumn")
            val marginBottom = containerStyleObject.optInt("margin_bottom",0).toDouble()
            // A missing or zero margin_bottom falls back to the vertical gap helper; for example,
            // margin_bottom 16 gives a height of 16.0.
            val h: Double =
                if (marginBottom != 0.0) {
                    marginBottom
                } else {
                    LayoutSizeHelper.getVerticalGap(containerStyleObject)
                }
            val style = JSONObject()
            style.putOpt("height",h)
            json.putOpt("style",style)
            val items = JSONArray()
            items.put(JSONObject().apply {
                try {
                    putOpt("title","")
                    putOpt("title_color","#111111")
                    putOpt("type","GTitleSecond")
                    putOpt("reuseId", UUID.randomUUID().toString())
                    putOpt("radius",0)

                }catch (e: JSONException){
                    e.printStackTrace()
                }
            })
            json.putOpt("items",items)
        }catch (e: JSONException){
            e.printStackTrace()
        }
        return json

    }
}
