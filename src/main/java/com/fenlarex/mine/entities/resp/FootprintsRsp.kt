/*
 * Models the footprints response as sections, each with a title and a list of products, mapped by
 * Gson from JSON. The isEdit and isSelected flags are mutable and default to false, unlike the
 * read-only fields taken from JSON. Product turns its integer status into a stock check and a
 * localized label.
 */
package com.fenlarex.mine.entities.resp

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.fenlarex.R

import java.util.ArrayList

/**
 * 我的--"足迹模块response"
 */

data class FootprintsRsp(
    @SerializedName(value = "sections")
    val sections: ArrayList<FootprintSection>?
) {
    data class FootprintSection(
        @SerializedName(value = "section_title") val sectionTitle: String?,
        @SerializedName(value = "footprints") val footprints: ArrayList<Product>?,
        var isEdit: Boolean = false
    )

    data class Product(
        @SerializedName(value = "product_id") val productId: String?,
        @SerializedName(value = "app_name") val appName: String?,
        @SerializedName(value = "image") val image: String?,
        @SerializedName(value = "title") val title: String?,
        @SerializedName(value = "price") val price: String?,
        @SerializedName(value = "status") val status: Int?,
        @SerializedName(value = "link_url") val linkUrl: String?,
        var isSelected: Boolean = false,
        var isEdit: Boolean = false
    ) {
        /**
         * 状态为1时有货
         */
        fun inStock(): Boolean {
            // A null status, or any value other than 1, counts as out of stock.
            return status == 1
        }


        /**
         * 获取状态文案
         */
        fun getStatusStr(context: Context): String {

            // Only 2 and 3 map to string resources; 1, null and any other value give an empty
            // string, so in-stock items show no label.
            return when (status) {
                //已售罄
                2 -> context.getString(R.string.string_sold_out)
                //已删除
                3 -> context.getString(R.string.string_has_been_removed)
                else -> ""
            }
        }
    }
}
