/*
 * Describes one card entry parsed from JSON by Gson, plus a text label derived from its type code.
 */
package com.fenlarex.mine.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CardsEntity(
    var title: String?,
    var balance: String?,
    @SerializedName("link_url")
    var linkUrl: String?,
    var icon: String?,
    var type: Int = 0,
    @SerializedName("has_expiring_soon")
    var hasExpiringSoon: Int? = null,
    //布局类型
    var adapterType: Int = 4005
) {
    /**
     * 上报专用
     */
    val trackName: String
        get() {
            // Maps type 1, 2 and 3 to their Chinese labels; any other code, including the default
            // 0, yields an empty string.
            return if (type == 1) {
                "代金券"
            } else if (type == 2) {
                "红包"
            } else if (type == 3) {
                "兑换券"
            } else {
                ""
            }
        }
}
