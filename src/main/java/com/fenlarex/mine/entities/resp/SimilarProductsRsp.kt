/*
 * Parses a target product and a list of similar products from JSON with Gson. Each Product keeps
 * its raw fields as strings or an int status, and turns that status code into a stock flag and a
 * display label.
 */
package com.fenlarex.mine.entities.resp

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenlarex.R
import java.util.ArrayList

data class SimilarProductsRsp(
    @SerializedName("target_product")
    val targetProduct: Product?,
    @SerializedName("similar_products")
    val similarProducts: ArrayList<Product>?
) {

    data class Product(
        @SerializedName("product_id")
        val productId: String?, //商品id
        @SerializedName("image")
        val image: String?, //商品封面
        @SerializedName("app_name")
        val appName: String?, //商品简称
        @SerializedName("title")
        val title: String?, //商品标题
        @SerializedName("price")
        val price: String?, //商品售卖价
        @SerializedName("market_price")
        val marketPrice: String?, //商品市场价
        @SerializedName("status")
        val status: Int?, //商品状态： 1-正常 2-已售罄 3-已下架
        @SerializedName("sales")
        val sales: String?, //销量
        @SerializedName("link_url")
        val linkUrl: String?, //跳转url
    ) {
        /**
         * Only status 2 or 3 gets a localized label; status 1, null or any other code gives an
         * empty string.
         */
        fun getStatusStr(context: Context): String {
            return when (status) {
                2 -> context.getString(R.string.string_sold_out)
                3 -> context.getString(R.string.string_has_been_removed)
                else -> {
                    ""
                }
            }
        }

        /**
         * Null or any status other than 1 counts as not in stock, so 2 and 3 both give false.
         */
        fun inStock(): Boolean {
            return status == 1
        }
    }
}
