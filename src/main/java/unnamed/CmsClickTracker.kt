/*
 * Turns a clicked CMS item, given as a JSONObject, into a CmsClickEvent and passes it to
 * trackHelper.onTrackEvent. handleItemClick picks the path from the item's type field. A
 * GOnePlusTwo item is tracked only when action matches one of its child link URLs. Product card
 * types go through trackProductClick, and every other type goes through trackNormalClick. Both
 * builders read the shared trackTitle, which setTrackTitle can change before later clicks.
 */
package unnamed

import com.fenlarex.jalvitro.cms.track.CmsClickEvent
import com.fenlarex.jalvitro.track.TrackEvent

import org.json.JSONObject

class CmsClickTracker(private var trackTitle: String = "", private val trackHelper: TrackEventListener) {

    fun handleItemClick(item: JSONObject, action: String?) {
        val type = item.optString("type")
        if ("GOnePlusTwo" == type) {
            val items = item.optJSONArray("items")
            // A missing or empty items array gives size 0, so no event is sent.
            val size = items?.length() ?: 0
            if (items != null && size > 0) {
                for (i in 0 until size) {
                    var url = items.optJSONObject(i).optString("link_url", "")
                    // The event is built from the outer item, not the matched child. The loop
                    // stops at the first match, so one click sends at most one event. A null
                    // action never matches, because optString with a default never returns null.
                    if (action == url) {
                        trackNormalClick(item)
                        break
                    }
                }
            }
        } else {
            if (isProductUiType(type)) {
                trackProductClick(item)
            } else {
                trackNormalClick(item)
            }
        }
    }

    fun setTrackTitle(trackTitle: String) {
        this.trackTitle = trackTitle
    }

    fun trackNormalClick(item: JSONObject) {
        val moduleName = item.optString("resource_module_name")
        val rootName = item.optString("resource_name")
        val url: String
        // app_url wins whenever the key exists, even if its value is empty; link_url is read only
        // when app_url is absent.
        url = if (item.has("app_url")) {
            item.optString("app_url", "")
        } else {
            item.optString("link_url", "")
        }
        // Prefers track_app_id, then falls back to app_id, then to an empty string.
        val appId = item.optString("track_app_id", item.optString("app_id", ""))
        val event: TrackEvent<*> =
            CmsClickEvent.createEventWithAppId(trackTitle, moduleName, rootName, appId, url)
        event.targetPageName = trackTitle
        trackHelper.onTrackEvent(event)
    }

    private fun trackProductClick(item: JSONObject) {
        val moduleName = item.optString("resource_module_name")
        val rootName = item.optString("resource_name")
        val productCode = item.optString("product_code")
        val productName = item.optString("product_name")
        val linkUrl = item.optString("link_url")
        val event: TrackEvent<*> = CmsClickEvent.createEventWithProductCode(
            trackTitle, moduleName, rootName,
            productCode, productName, linkUrl
        )
        event.targetPageName = trackTitle
        trackHelper.onTrackEvent(event)
    }

    companion object {
        /**
         * An exact, case-sensitive match against six product card type names; a null type gives
         * false.
         */
        private fun isProductUiType(uiType: String?): Boolean {
            return "GCardProductH" == uiType || "GCardProductV" == uiType || "GCardProductActivityH" == uiType
                    || "GCardProductActivityV" == uiType || "GSeckillH" == uiType || "GSeckillV" == uiType
        }
    }
}
