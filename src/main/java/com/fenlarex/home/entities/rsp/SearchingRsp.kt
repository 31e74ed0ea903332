/*
 * Models a search response that Gson parses from JSON: an optional list of matching apps, an
 * optional list of suggested products and an optional product link, with JSON keys mapped through
 * SerializedName.
 */
package com.fenlarex.home.entities.rsp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Keep stops shrinking tools from stripping or renaming these fields, which Gson fills by
 * reflection.
 */
@Keep
data class SearchingRsp(@SerializedName("app_list") val appList: ArrayList<SearchAppResult>?,
                        @SerializedName("suggest_product_list") val suggestProductList: ArrayList<SearchProductResult>?,
                        @SerializedName("product_link_url") val productLinkUrl: String?
) {

    /**
     * productCount is nullable, so a missing count arrives as null.
     */
    data class SearchProductResult(val title: String,
                                   @SerializedName("match_start") val matchStart: Int,
                                   @SerializedName("match_end") val matchEnd: Int,
                                   @SerializedName("link_url") val linkUrl: String,
                                   @SerializedName("product_count") val productCount: Int?)


    /**
     * appId is the only var, so it can be reassigned after parsing.
     */
    data class SearchAppResult(@SerializedName("app_id") var appId: Int,
                               val title: String,
                               val image: String?,
                               @SerializedName("match_start") val matchStart: Int,
                               @SerializedName("match_end") val matchEnd: Int,
                               @SerializedName("link_url") val linkUrl: String,
                               @SerializedName("app_url") val appUrl: String?,
                               @SerializedName("action_type") val actionType: Int,
                               @SerializedName("foot_remark") val footRemark: String?) {
        /**
         * Null or "" gives false, while " " gives true because whitespace is not trimmed.
         */
        fun isNeedFee(): Boolean {
            return footRemark != null && footRemark.isNotEmpty()
        }
    }
}
