/*
 * Gson response model for a search result with optional app and product lists, plus integer flags
 * saying whether each list is recommended. The two helper methods turn those flags into booleans.
 * Each app item can report from its foot remark whether it needs a fee. Most fields are nullable,
 * so callers must handle missing lists and values.
 */
package com.fenlarex.home.entities.rsp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class SearchMoreRsp(
    @SerializedName("app_list")
    val appList: ArrayList<AppItem>?,
    @SerializedName("product_list")
    val productList: ArrayList<ProductItem>?,
    @SerializedName("is_recommend_product")
    val isRecommendProduct: Int?,
    @SerializedName("is_recommend_app")
    val isRecommendApp: Int?,
    @SerializedName("product_link_url")
    val productLinkUrl: String?
) {

    /**
     * Only exactly 1 counts as enabled; null, 0 or any other number gives false, and
     * isRecommendAppEnabled follows the same rule.
     */
    fun isRecommendProductEnabled() = isRecommendProduct == 1

    fun isRecommendAppEnabled() = isRecommendApp == 1


    data class ProductItem(
            @SerializedName("spu_code")
            val spuCode: String?,
            @SerializedName("product_name")
            val productName: String?,
            @SerializedName("product_title")
            val productTitle: String?,
            @SerializedName("sell_point")
            val sellPoint: String?,
            @SerializedName("product_stock")
            val productStock: Int?,
            @SerializedName("product_sell_price")
            val productSellPrice: String?,
            val image: String?,
            @SerializedName("product_sell_num")
            val productSellNum: Int?,
            @SerializedName("link_url")
            val linkUrl: String?
    )

    data class AppItem(
            @SerializedName("app_id")
            val appId: Int,
            val title: String,
            val image: String,
            @SerializedName("link_url")
            val linkUrl: String,
            @SerializedName("app_url")
            val appUrl: String?,
            @SerializedName("action_type")
            val actionType: Int,
            @SerializedName("foot_remark")
            val footRemark: String?
    ) {
        /**
         * True when footRemark is present and has at least one character, so a remark of only
         * spaces still counts as needing a fee.
         */
        fun isNeedFee(): Boolean {
            return footRemark != null && footRemark.isNotEmpty()
        }
    }
}
