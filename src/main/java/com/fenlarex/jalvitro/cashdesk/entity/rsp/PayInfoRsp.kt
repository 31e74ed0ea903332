/*
 * Models a checkout's pay-info data as parsed by Gson: orders, a total amount, verification
 * settings and a list of payment assets, each carrying balance, fee, coupon, discount and
 * cash-channel details. Most yes/no flags are integers where only 1 means yes, so a null flag
 * reads as no. Which asset is chosen is stored on the assets themselves through isSelected, with 1
 * meaning selected and 2 not. selectAssets(asset) writes that state, while the selectAssets
 * property and selectPosition read it back. isEnoughPay ignores the selection and looks only at
 * the first asset.
 */
package com.fenlarex.jalvitro.cashdesk.entity.rsp

import com.google.gson.annotations.SerializedName

data class PayInfoRsp(
    @SerializedName("trace_id")
    val traceId: String?,
    @SerializedName("is_open_verify")
    val isOpenVerify: Int?,
    @SerializedName("verify_mode")
    val verifyMode: Int?,
    @SerializedName("support_fingerprint_payment")
    val supportFingerprintPayment: Int?,
    @SerializedName("fingerprint_payment_cause")
    val fingerprintPaymentCause: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("total_amount")
    val totalAmount: Double?,
    @SerializedName("orders")
    val orders: ArrayList<Order>?,
    @SerializedName("payment_assets")
    var paymentAssets: ArrayList<PaymentAsset>?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("sign")
    val sign: String?,
    @SerializedName("app_id")
    val appId: String?,
    @SerializedName("min_cash_amount")
    val miniCashAmount: Long?,
    @SerializedName("leader_name")
    val leaderName: String?,
    @SerializedName("no_auth")
    val noAuth: Int = 0
) {
    /**
     * Returns the first asset whose isSelected is 1. The return inside forEach leaves the getter
     * directly. The result is null when the list is null or empty, or when nothing is selected.
     */
    val selectAssets: PaymentAsset?
        get() {
            paymentAssets?.forEach {
                if (it.isSelectedFlag()) {
                    return it
                }
            }
            return null
        }

    // 只看第一个支付资产
    val isEnoughPay: Boolean
        get() {
            // A null list gives false, and an empty list also gives false through hasNext. A null
            // isEnough on the first asset compares unequal to 1, so it also gives false.
            val iterator = paymentAssets?.iterator() ?: return false
            return iterator.hasNext() && iterator.next().isEnough == 1
        }

    /**
     * Every asset is reset to 2 before any match is set to 1. The match uses data-class equality,
     * so two assets with identical field values would both end up selected. A null list leaves
     * everything unchanged.
     */
    fun selectAssets(paymentAsset: PaymentAsset) {
        // 1：选中 2：未选中
        paymentAssets?.forEach {
            it.isSelected = 2
            if (it == paymentAsset) {
                it.isSelected = 1
            }
        }
    }

    /**
     * The loop keeps overwriting position, so this returns the index of the last selected asset,
     * whereas the selectAssets getter returns the first. It returns -1 when no asset is selected
     * or the list is null.
     */
    fun selectPosition(): Int {
        var position = -1
        paymentAssets?.forEachIndexed { index, paymentAsset ->
            if (paymentAsset.isSelectedFlag()) {
                position = index
            }
        }
        return position
    }

    data class Order(
        @SerializedName("desc")
        val desc: String?,
        @SerializedName("amount")
        val amount: String?
    )

    /**
     * isSelected, isCollapsed and the two tip strings are var, so they can be changed in place
     * after parsing.
     */
    data class PaymentAsset(
        //名称
        @SerializedName("name")
        val name: String?,
        //余额
        @SerializedName("balance")
        val balance: Double?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("fee_free_flag")
        val feeFreeFlag: Int?,
        //手续费金额
        @SerializedName("fee_amount")
        val feeAmount: Double?,
        @SerializedName("fee_rate")
        val feeRate: String?,
        //是否允许混合支付 1：允许混合支付 0：不允许混合支付
        @SerializedName("allow_fill_cash")
        val allowFillCash: Int?,
        @SerializedName("cash_pay_amount")
        val cashPayAmount: Double?,
        @SerializedName("cash_balance")
        val cashBalance: Double?,
        @SerializedName("other_pay_amount")
        val otherPayAmount: Double?,
        // 1：表示需要选择原因 0：不需要选择原因
        @SerializedName("need_cause")
        val needCause: Int?,
        @SerializedName("causes")
        val causes: ArrayList<String>?,
        //是否需要输入备注
        @SerializedName("need_fill_cause")
        val needFillCause: Int?,
        //是否需要显示余额
        @SerializedName("is_show_balance")
        val isShowBalance: Int?,
        //是否余额充足 1/0
        @SerializedName("is_enough")
        val isEnough: Int?,
        //是否有可用商户优惠
        @SerializedName("has_market")
        val hasMarket: Int?,
        @SerializedName("asset_pay_amount")
        val assetPayAmount: Double?,
        // 选中的商户优惠工具
        @SerializedName("selected_market_instrument")
        val selectedMarketInstrument: MarketInstrument? = null,
        //存在可用的商户优惠工具
        @SerializedName("exists_available_market")
        val existsAvailableMarket: Int?,
        @SerializedName("is_selected")
        var isSelected: Int?,
        @SerializedName("is_collapsed")
        var isCollapsed: Int?,
        //活动说明
        @SerializedName("discount_info")
        val discountInfo: String?,
        @SerializedName("discount_no")
        val discountNo: String?,
        @SerializedName("cash_pay_channel")
        val cashPayChannel: ArrayList<AvailableCashChannel>?,
        @SerializedName("discount_amount")
        val discountAmount: Double?,
        @SerializedName("balance_info_tip")
        var balanceInfoTip: String?,
        @SerializedName("is_enough_tip")
        var isEnoughTip: String?,
        @SerializedName("coupon_id")
        val couponId: Int?,
        @SerializedName("coupon_title")
        val couponTitle: String?,
        @SerializedName("expenses_amount")
        val expensesAmount: String?,
        @SerializedName("asset_contents")
        val assetContents: ArrayList<String>?,
        @SerializedName("product_category")
        val productCategory: Int?,
        @SerializedName("cause_policy")
        val causePolicy: String?
    ) {
        // These flag checks treat null and any value other than 1 as false.
        fun isEnoughFlag(): Boolean {
            return isEnough == 1
        }

        fun isSelectedFlag(): Boolean {
            return isSelected == 1
        }

        fun isShowBalanceFlag(): Boolean {
            return isShowBalance == 1
        }

        // The prefix test is case-sensitive, and a null type gives false.
        fun hasCorporateDining(): Boolean {
            return type?.startsWith("EXPENSES_") == true
        }

        fun hasCoupon(): Boolean {
            // Elvis binds tighter than >, so this reads as (length ?: 0) > 0. A coupon therefore
            // needs a non-null id and a non-empty title.
            return couponId != null && couponTitle?.length ?: 0 > 0
        }

        fun hasMarket(): Boolean {
            return hasMarket == 1
        }

        fun isCash(): Boolean {
            // The type is upper-cased first, so "cash" also matches. A null type makes equals
            // compare null with "CASH", which gives false.
            return type?.uppercase().equals("CASH")
        }

        fun isNeedOtherPay(): Boolean {
            // Both conditions must hold: allowFillCash equal to 1 and otherPayAmount above zero. A
            // null otherPayAmount counts as 0.0 and gives false.
            return allowFillCash == 1 && (otherPayAmount ?: 0.0) > 0
        }

        fun isSelectExpense(): Boolean {
            // True once assetContents holds at least one entry.
            return !assetContents.isNullOrEmpty()
        }

        data class AvailableCashChannel(
            @SerializedName("channel")
            val channel: Int?,
            @SerializedName("name")
            val name: String?,
            @SerializedName("icon")
            val icon: String?,
            @SerializedName("max_amount")
            val maxAmount: String?
        ){
            /**
             * The companion is named ChannelType and holds numeric codes for the channel field.
             */
            companion object ChannelType {
                val WECHATPAY = 1
                val ALIPAY = 2
                val UNIONPAY = 7
            }
        }

        data class MarketInstrument(
            @SerializedName("instrument_no")
            val instrumentNo: String?,
            @SerializedName("amount")
            val amount: Double?
        )
    }

}
