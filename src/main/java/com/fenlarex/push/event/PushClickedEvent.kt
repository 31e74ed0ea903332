/*
 * Defines the push_click tracking event. Its properties carry the push id, title and link under
 * Gson names, and each is optional and null by default.
 */
package com.fenlarex.push.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.track.TrackEvent

@Keep
class PushClickedEvent(props: Properties) :
    TrackEvent<PushClickedEvent.Properties>("push_click", props) {

    @Keep
    class Properties(
        @SerializedName("push_id") val pushId: String? = null,
        @SerializedName("push_title") val pushTitle: String? = null,
        @SerializedName("push_link_url") val pushLinkUrl: String? = null
    )
}
