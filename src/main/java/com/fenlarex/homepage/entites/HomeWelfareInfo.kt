/*
 * Models the home page welfare card that Gson reads from JSON: a background image, a company name,
 * a status, a text color, a title, a total and an optional amount pair.
 */
package com.fenlarex.homepage.entites

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *@描述: 首页福利信息模型
 */
@Keep
data class HomeWelfareInfo(
    @SerializedName("bg_img")
    val bgImg: String? = null,
    @SerializedName("enterprise_name")
    val enterpriseName: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("welfare_title")
    val welfareTitle: String? = null,
    @SerializedName("welfare_total")
    val welfareTotal: String? = null,
    @SerializedName("amount_format")//额度显示的描述信息
    val welfareTotalDescribe: String? = null,
    @SerializedName("amount_value")//可用额度
    val welfareAmountValue: String? = null
){
    /**
     * Both the available amount and its description must be non-empty, so a pair with only one
     * part filled counts as absent.
     */
    fun hasAmountFormatInfo():Boolean{
       return !welfareAmountValue.isNullOrEmpty()&&!welfareTotalDescribe.isNullOrEmpty()
    }
}
