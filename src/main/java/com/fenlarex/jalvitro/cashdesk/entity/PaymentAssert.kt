/*
 * Holds one payment method as read by Gson, together with fields the client sets while paying:
 * selectedPayChannel, isShowTargetInfo and isExpand. Most server flags are Ints where 1 means yes
 * and any other value means no. Getters turn these flags into Booleans and format amounts as
 * two-decimal strings. The isShow functions combine flags and amounts to decide which rows appear.
 * setSelectedAndExpand is the one method here that changes is_selected and isExpand together.
 */
package com.fenlarex.jalvitro.cashdesk.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.utils.CollectionUtils

const val SUCCESS_FLAG = 1
const val FAIL_FLAG = 2

@Keep
data class PaymentAssert(
    var name: String = "",//	名称账户类型：cash返回现金/其他值实际活动名称
    var balance: Double = 0.0,//	账户金额
    var type: String = "",//	类型，如cash
    var icon: String = "",//	图标
    @SerializedName("fee_free_flag")
    private val feeFreeFlag: Int = 0,//	是否免费0 表示有手续费 1表示免费
    @SerializedName("fee_amount")
    var feeAmount: Double = 0.0,//	支付手续费扫码支付抛入 其他抛0即可
    @SerializedName("fee_rate")
    var feeRate: String = "",//	支付手续费率扫码支付抛入 其他抛0即可
    @SerializedName("fee_desc")
    private val feeDesc: String = "",//	支付手续费描述扫码支付抛入 其他抛0即可
    @SerializedName("allow_fill_cash")
    var allowFillCash: Int = 0,//	是否可抵现 0 不可以 1 可以
    @SerializedName("cash_balance")
    var cashBalance: Double = 0.0,//  类型为cash时表示用户现金账户余额
    /**
     * 该支付方式应扣款的金额；
     * 不为零代表需要进行扣款。
     */
    @SerializedName("cash_pay_amount")
    var cashPayAmount: Double = 0.0,
    /**
     * 类型 不为   cash时表示该支付方式需要现金补差的金额；
     */
    @SerializedName("other_pay_amount")
    var otherPayAmount: Double = 0.0,
    @SerializedName("is_selected")
    var is_selected: Int = 2,//	是否选中值为1表示选中，值为2表示未选中
    @SerializedName("is_collapsed")
    var is_collapsed: Int = 2,//	折叠1折叠2未折叠
    @SerializedName("is_show_balance")
    var isShowBalance: Int = 0,//  是否展示账户余额 0不展示，1展示
    @SerializedName("has_market")
    var hasMarket: Int = 0,//	该支付方式是否有营销活动值为1有
    @SerializedName("asset_pay_amount")
    var assetPayAmount: Double,//  类型不为cash时，表示该支付方式账户支付金额，只有在选中使用时才会返回；（红包抵现）
    @SerializedName("selected_market_instrument")
    var selectedMarketInstrument: AssetMarketInstrument? = null,//营销活动对象，若没有则为null
    @SerializedName("exists_available_market")
    var existsAvailableMarket: Int = 0,//	是否有可用营销   1有可用
    @SerializedName("is_enough")
    var isEnough: Int = 0,//	是否已经完全支付   ,1完全支付；0非完全；（付款）
    @SerializedName("discount_info")
    var discountInfo: String = "",//	优惠券的描述（付款）
    @SerializedName("discount_no")
    var discountNo: String = "",//	券编码（付款）
    @SerializedName("cash_pay_channel")
    var cashPayChannel: List<AvailableCashChannel>? = null,//  本次支付展开部分的渠道（Tip: 存在cashPayChannel 表明该支付方式本次支付总金额需要拆分成多个渠道支付；

    @SerializedName("discount_amount")
    var discountAmount: Double,//	优惠金额。（付款）
    //以下付款 时 自己添加的字段
    var selectedPayChannel: Int = 0,
    var isShowTargetInfo: Boolean = false,//是否显示营销活动
    var isExpand: Boolean = false,
    /** 付款 和收日的 尾部 提示 */
    @SerializedName("balance_info_tip")
    var balanceInfoTip: String?,
    @SerializedName("is_enough_tip")
    var isEnoughTip: String?
) {

    fun isAllowFillCash(): Boolean {
        // Only the value 1 counts as allowed.
        return 1 == allowFillCash
    }

    fun isCashType(): Boolean {
        // The comparison ignores case, so "CASH" and "Cash" both match.
        return "cash".equals(type, ignoreCase = true)
    }

    val hasCashCharge: Boolean
        get() {
            // Only a strictly positive amount counts, so zero or a negative amount gives false.
            return cashPayAmount > 0
        }

    fun hasCashOrOtherPayment(): Boolean {
        return cashPayAmount > 0 || otherPayAmount > 0
    }

    val assetPayAmountStr: String
        get() {
            // Shows the smaller of balance and assetPayAmount. For example, balance 30.0 and
            // assetPayAmount 45.5 give "30.00".
            return if (balance >= assetPayAmount) {
                String.format("%.2f", assetPayAmount)
            } else {
                String.format("%.2f", balance)
            }
        }

    val isSelected: Boolean
        get() {
            // Only 1 means selected, and the default of 2 is unselected.
            return is_selected == 1
        }

    val isCollapsed: Boolean
        get() {
            return is_collapsed == 1
        }

    val showBalance: Boolean
        get() = (isShowBalance == 1)

    /**
     * 是否完全支付
     */
    val isEnoughPay: Boolean
        get() {
            return isEnough == 1
        }

    /**
     * 是否有可用营销
     */
    val isExistsAvailableMarket: Boolean
        get() {
            return existsAvailableMarket == 1
        }

    val totalAssetPayAmountStr: String
        get() {
            // Unlike assetPayAmountStr, this shows assetPayAmount without capping it by balance.
            return String.format("%.2f", assetPayAmount)
        }

    val cashBalanceStr: String
        get() {
            return String.format("%.2f", cashBalance)
        }

    fun theCash(totalAmount: Double): String {
        // A missing market instrument adds nothing to the available total.
        val marketAmount = selectedMarketInstrument?.amount ?: 0.0
        // The test is strictly greater than. With balance 50, cashBalance 20, market 10 and fee 0,
        // a total of 70 picks cashPayAmount (80 > 70). A total of 80 picks cashBalance because 80
        // is not greater than 80.
        val num = if (balance + cashBalance + marketAmount > totalAmount + feeAmount) {
            cashPayAmount
        } else {
            cashBalance
        }
        return String.format("%.2f", num)
    }

    fun getCashPayAmountStr(): String {
        return String.format("%.2f", cashPayAmount)
    }

    val discountAmountStr: String
        get() {
            return String.format("%.2f", discountAmount)
        }

    val hasBalance: Boolean
        get() = balance > 0.0

    val hasOtherPayAmount: Boolean
        get() {
            return otherPayAmount > 0.0
        }

    val otherPayAmountStr: String
        get() {
            return String.format("%.2f", otherPayAmount)
        }

    val hasDiscountAmount: Boolean
        get() {
            return discountAmount > 0
        }

    val hasFee: Boolean
        get() = feeAmount > 0

    fun setSelectedAndExpand(selected: Boolean) {
        // Selecting also expands the item. Deselecting collapses it and writes 2, the same value
        // as the default.
        isExpand = selected
        is_selected = if (selected) {
            1
        } else {
            2
        }
    }

    val isMarket: Boolean
        get() {
            return 1 == hasMarket
        }

    fun hasKindOfPay(payType: Int): Pair<Boolean, AvailableCashChannel?> {
        // An empty channel list returns (false, null) at once.
        if (CollectionUtils.isEmpty(cashPayChannel)) {
            return Pair(false, null)
        }
        val thisCashPayList = cashPayChannel?.filter { cashChannel ->
            (cashChannel.channel == payType)
        } ?: ArrayList()
        // Only the first channel that matches payType is returned, even if several match.
        return Pair(thisCashPayList.isNotEmpty(), thisCashPayList.firstOrNull())
    }

    val hasOtherPayment: Boolean
        get() {
            // Unlike isShowOtherPayment, this requires permission to fill with cash and gives no
            // exception for the cash type.
            return isAllowFillCash() && hasOtherPayAmount
        }

    fun isShowOtherPayment(): Boolean {
        // Either allowing cash fill or being the cash type is enough, but only when otherPayAmount
        // is positive.
        return (isAllowFillCash() || isCashType()) && hasOtherPayAmount
    }

    fun isShowRedPackageOrOtherPayment(): Boolean {
        // Any single condition makes this true; && binds tighter than ||, so each pair is tested
        // on its own.
        return hasOtherPayment ||
                isAllowFillCash() && hasCashCharge ||    //是允许抵现，
                isCashType() && hasCashCharge ||         //是 公司基金
                isMarket ||
                hasDiscountAmount
    }

}
