/*
 * Defines the push_receive tracking event, carrying an optional push id, title and link. Each is
 * null unless given and kept for Gson under the serialized names.
 */
package com.fenlarex.push.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.track.TrackEvent

@Keep
class PushReceivedEvent(props: Properties) : TrackEvent<PushReceivedEvent.Properties>("push_receive", props) {
    @Keep
    class Properties(
        @SerializedName("push_id") val pushId: String? = null,
        @SerializedName("push_title") val pushTitle: String? = null,
        @SerializedName("push_link_url") val pushLinkUrl: String? = null
    )
}
