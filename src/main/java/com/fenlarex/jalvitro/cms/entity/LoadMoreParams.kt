/*
 * Paging settings for a CMS list; hasMore is a var so it can change after parsing, while source
 * defaults to 1.
 */
package com.fenlarex.jalvitro.cms.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LoadMoreParams(
    @SerializedName("has_more")
    var hasMore: Boolean,
    val source: Int? = 1,
    @SerializedName("layout_type")
    val layoutType: String? = null,
    @SerializedName("ui_type")
    val uiType: String? = null
)
