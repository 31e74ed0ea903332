/*
 * Gson-mapped detail of one transaction. Unlike the string deal_time in list records, dealTime
 * arrives here as a number. dealTypeOfTitleRes chooses a title string resource from type.
 */
package com.fenlarex.mine.entities.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.R

@Keep
data class DealDetailRsp(
    @SerializedName("trading_side")
    val tradingSide: String,
    val tag: String,
    val type: Int,
    val amount: String,
    @SerializedName("deal_time")
    val dealTime: Long,
    val kind: String,
    val detail: String,
    @SerializedName("assistant_detail")
    val assistantDetail: String?,
    val balance: String?
) {
    /**
     * Type 1 maps to the income title. Any other value, such as 0 or 2, falls to the pay title.
     */
    fun dealTypeOfTitleRes(): Int {
        return if (type == 1) R.string.string_deal_income_detail else R.string.string_deal_pay_detail
    }
}
