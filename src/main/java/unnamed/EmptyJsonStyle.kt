/*
 * Provides a ComponentStyle whose content and style filling both leave the given JSON objects
 * unchanged.
 */
package unnamed

import org.json.JSONObject

class EmptyJsonStyle(itemWidth: Float, itemHeight: Float) : ComponentStyle(itemWidth, itemHeight) {
    override fun fillContent(child: JSONObject) {

    }

    override fun fillStyle(style: JSONObject) {
    }
}
