/*
 * Gson model of one CMS page: identity, background colour and image, raw org.json floors and
 * header, flags and load-more paging settings.
 */
package com.fenlarex.jalvitro.cms.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

import unnamed.WaterfallTypeConverter

@Keep
class CmsPageData(
    var id: String? = null,
    var name: String = "",
    var title: String? = null,
    @SerializedName("bg_color")
    var bgColor: String? = null,
    @SerializedName("bg_img")
    var bgImg: String? = null,
    var floors: JSONArray? = null,
    var header: JSONObject? = null,
    var hasNotSupportItem: Boolean? = false,
    var hasTabLayoutItems: Boolean? = false,
    var fixObject: JSONObject? = null,
    var loadMore: LoadMoreParams? = null,

    var pageTitle: String? = null
) : Serializable {

    var waterfallTypeConverter: WaterfallTypeConverter? = null
    /**
     * True when floors is null or has zero entries; no other field is checked.
     */
    fun isNullOrEmpty(): Boolean {
        return floors == null || floors?.length() == 0
    }

    /**
     * Prints only id, title, bgColor and floors, leaving out name, header and loadMore.
     */
    override fun toString(): String {
        return "CmsPageData(id=$id, title=$title, bgColor=$bgColor, floors=$floors)"
    }
}
