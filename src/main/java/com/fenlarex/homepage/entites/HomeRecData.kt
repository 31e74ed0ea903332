/*
 * Models one home-page recommendation section that Gson parses from JSON: a title, a has-more flag
 * and a list of items. Each item carries texts, an image URL and size, a link and a tracking id.
 */
package com.fenlarex.homepage.entites

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *@描述: 首页数据结构
 */
@Keep
data class HomeRecData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("has_more")
    val hasMore: Boolean? = null,
    @SerializedName("data_list")
    val dataList: ArrayList<HomeRecBean>? = null
) {
    @Keep
    data class HomeRecBean(
        @SerializedName("title")
        val title: String?,
        @SerializedName("id")
        val id: Int?,
        @SerializedName("sub_title")
        val subTitle: String?,
        @SerializedName("img_url")
        val imgUrl: String?,
        @SerializedName("link_url")
        val linkUrl: String?,
        @SerializedName("img_w")
        val imgW:Double?,
        @SerializedName("img_h")
        val imgH:Double?,
        @SerializedName("track_app_id")
        private val trackId: String? = null
    ) {
        // Falls back to the id when no track id was delivered
        fun getTrackId(): String {
            // An empty track id counts as missing, just like null, and the isNullOrEmpty contract
            // smart-casts trackId to a non-null String here.
            return if(!trackId.isNullOrEmpty()){
                trackId
            }else{
                // If id is also null, Kotlin's toString returns the text "null".
                id.toString()
            }
        }
    }
}
