/*
 * Gson response model for a list of link entries, each mapping snake_case JSON keys to an app id,
 * title and link URL.
 */
package com.fenlarex.home.entities.rsp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class SearchEntryRsp(
    @SerializedName("data_list")
    val dataList: ArrayList<BaseLinkItem>
) {
    data class BaseLinkItem(
            @SerializedName("app_id")
            val appId: Int,
           val title: String,
            @SerializedName("link_url")
            val linkUrl: String
    )
}
