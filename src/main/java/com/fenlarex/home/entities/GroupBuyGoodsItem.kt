/*
 * Holds one goods entry filled by Gson from JSON, mapping snake_case keys to fields.
 */
package com.fenlarex.home.entities

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists.
 */
data class GroupBuyGoodsItem(
        val id: String = "",
        val image: String = "",
        @SerializedName("link_url")
        val linkUrl: String = "",
        @SerializedName("good_name")
        val goodName: String = "",
        @SerializedName("already_count")
        val alreadyCount: String = "",
        val price: String = ""
)
