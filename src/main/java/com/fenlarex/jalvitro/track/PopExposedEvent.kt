/*
 * Defines the "pop_exposed" tracking event: only pop_type is required, and image URL, linked page
 * URL and $title default to null.
 */
package com.fenlarex.jalvitro.track

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class PopExposedEvent(props: Properties?) : TrackEvent<PopExposedEvent.Properties>("pop_exposed", props) {

    @Keep
    class Properties(
        @SerializedName("pop_type") val popType: String,
        @SerializedName("img_url") val imgUrl: String? = null,
        @SerializedName("link_page_url") val linkPageUrl: String? = null,
        @SerializedName("\$title") val title: String? = null
    )
}
