/*
 * Defines the "click_product" tracking event, whose Properties require both a product code and a
 * product name.
 */
package com.fenlarex.jalvitro.track

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class ProductClickEvent(props: Properties?) : TrackEvent<ProductClickEvent.Properties>("click_product", props) {

    @Keep
    class Properties( @SerializedName("product_code") val productCode: String, @SerializedName("product_name") val productName: String )
}
