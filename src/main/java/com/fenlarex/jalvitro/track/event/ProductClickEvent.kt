/*
 * Defines the click_product event, whose two required fields become the product_code and
 * product_name keys; a null Properties gives an empty property map.
 */
package com.fenlarex.jalvitro.track.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.track.TrackEvent

class ProductClickEvent(properties: Properties?) : TrackEvent<ProductClickEvent.Properties>("click_product", properties) {
    @Keep
    class Properties(
        @SerializedName("product_code")
        val productCode: String,
        @SerializedName("product_name")
        val productName: String
    )
}
