/*
 * Describes one red packet as Gson reads it from JSON. Each snake_case key maps to a Kotlin
 * property through @SerializedName, and status, which has no annotation, is matched by its own
 * name. Amounts stay strings, and the begin and end times are Longs.
 */
package com.fenlarex.mine.entities.resp

import com.google.gson.annotations.SerializedName

data class RedPacketEntity(@SerializedName("packet_no") val packetNo: String,
                      @SerializedName("packet_name") val packetName: String,
                      val status: Int,
                      @SerializedName("packet_amount") val packetAmount: String,
                      @SerializedName("min_order_amount") val minOrderAmount: String,
                      @SerializedName("product_category") val productCategory: Int,
                      @SerializedName("product_category_name") val productCategoryName: String,
                      @SerializedName("begin_date_time") val beginDateTime: Long,
                      @SerializedName("end_date_time") val endDateTime: Long,
                      @SerializedName("bless_words") val blessWords: String,
                      @SerializedName("member_id") val memberId: Int,
                      @SerializedName("rule_desc") val ruleDesc: String,
                      @SerializedName("status_desc") val statusDesc: String,
                      @SerializedName("link_url") val linkUrl: String
) {
    /**
     * These are named codes for the status field; the coming-soon code is -1, and the rest run
     * from 1 to 4.
     */
    companion object {
        const val STATUS_COMING_SOON = -1
        const val STATUS_BE_USABLE = 1
        const val STATUS_USED = 2
        const val STATUS_INACTIVATED = 3
        const val STATUS_EXPIRED = 4
    }
}
