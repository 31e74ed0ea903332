/*
 * Defines the "pop_click" tracking event: popup type and click type are required, while image URL,
 * linked page URL and $title are optional.
 */
package com.fenlarex.jalvitro.track

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class PopClickEvent(props: Properties?) : TrackEvent<PopClickEvent.Properties>("pop_click", props) {

    @Keep
    class Properties(
        @SerializedName("pop_type") val popType: String,
        @SerializedName("click_type") val clickType: String,
        @SerializedName("img_url") val imgUrl: String? = null,
        @SerializedName("link_page_url") val linkPageUrl: String? = null,
        @SerializedName("\$title") val title: String? = null
    )
}
