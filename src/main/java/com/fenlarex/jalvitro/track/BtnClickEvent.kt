/*
 * Defines the "btn_click" tracking event: btn_name is required and desc defaults to null.
 */
package com.fenlarex.jalvitro.track

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class BtnClickEvent(props: Properties?) : TrackEvent<BtnClickEvent.Properties>("btn_click", props) {

    @Keep
    class Properties( @SerializedName("btn_name") val btnName: String, @SerializedName("desc") val btnDesc: String? = null )
}
