/*
 * Holds the payment details shown on a pay verification screen, filled by Gson from JSON and
 * passable between components as Serializable. The getters for the button, loading text and title
 * return the object's own text, and fall back to string resources when it is empty. Amounts in sum
 * and fee are parsed as doubles and formatted by totalMoney to exactly two decimals.
 */
package com.fenlarex.jalvitro.pay.verify.entity

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.R
import java.io.Serializable
import java.math.BigDecimal
import java.text.DecimalFormat

@Keep
data class NativePayVerifyEntity(
    //当前支付验证签名的sessionCode
    var sessionCode: String?,
    //订单总价格,比如：1.20
    var total: String?,
    //支付金额,比如：1.20
    var sum: String?,
    //资产名称
    @SerializedName("asset_name")
    var assetName: String?,
    //支付资产的手续费,比如：0.01
    var fee: String?,
    //支付资产的手续费率, 比如：0.5%
    @SerializedName("fee_rate")
    var feeRate: String?,
    //展示的文本内容
    var content: String?,
    //展示类型
    var type: Int? = TYPE_SHOW_ASSETS,
    //附加的标识参数
    var attach: String?,
    //标题
    var title: String?,
    //按钮文案
    var btnTxt: String?,
    //正在支付的文案
    var loadingTxt: String?
) : Serializable {

    // 无参构造时所有字段（包括 type）均为 null
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null)

    /**
     * In password-free mode the resource text is returned even when btnTxt is set. A null context
     * gives null wherever a resource would be used.
     */
    fun getBtnTxt(context: Context?, isPwdFree: Boolean): CharSequence? {
        return if (isPwdFree) {
            context?.resources?.getString(R.string.string_pay_password_free)
        } else {
            if (TextUtils.isEmpty(btnTxt)) context?.resources?.getString(R.string.string_confirm_pay) else btnTxt
        }
    }

    val balanceBySum: String?
        get() = sum?.let { price ->
            if (TextUtils.isEmpty(price)) price else totalMoney(
                price.toDouble()
            )
        }

    fun getLoadingTxt(context: Context?): CharSequence? = if (TextUtils.isEmpty(loadingTxt)) {
        context?.resources?.getString(R.string.string_paying)
    } else {
        loadingTxt
    }

    fun getTitle(context: Context?): CharSequence? = if (TextUtils.isEmpty(title)) context?.resources?.getString(
        R.string.string_pay_verify_view_title
    ) else title


    /**
     * The full line needs assetName, fee and feeRate all non-empty. For example, fee "0.01" with
     * rate "0.5%" ends in "0.01（费率0.5%）". If only assetName is set, the name alone is returned;
     * otherwise the result is null.
     */
    fun getFee(context: Context): String? {
        return if (TextUtils.isEmpty(assetName).not() && TextUtils.isEmpty(fee)
                .not() && TextUtils.isEmpty(feeRate).not()
        ) {
            (assetName + "，" + context.getString(R.string.string_prompt_contain_fee)
                    + fee?.toDouble()?.let { totalMoney(it) }) + "（费率" + feeRate + "）"
        } else if (TextUtils.isEmpty(assetName).not()) {
            assetName
        } else {
            null
        }
    }

    /**
     * Rounds the written decimal HALF_UP, so 1.005 gives "1.01"; 1.2 gives "1.20".
     */
    private fun totalMoney(money: Double): String {
        // BigDecimal.valueOf reads the double's shortest decimal string, so rounding acts on the
        // written digits rather than the binary value.
        var bigDecimal = BigDecimal.valueOf(money)
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
        val newTotal = bigDecimal.toDouble()
        val decimalFormat = DecimalFormat("0.00")
        return decimalFormat.format(newTotal)
    }

    companion object {
        //1: 展示资产, 2: 展示文本内容
        const val TYPE_SHOW_ASSETS = 1
        const val TYPE_SHOW_CONTENT = 2
    }
}
