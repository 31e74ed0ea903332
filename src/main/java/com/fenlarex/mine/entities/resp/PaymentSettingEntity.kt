/*
 * Describes one payment setting row parsed by Gson and identified by config_key. Its type is
 * compared against the companion's TYPE_PAYMENT_SETTING_4_* codes, and its on/off state is read
 * only through isOpen().
 */
package com.fenlarex.mine.entities.resp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PaymentSettingEntity(
    val title: String, //标题
    val content: String?,   //内容
    @SerializedName("config_key")
    val configKey: String,   //key
    val type: Int,   // 类型：见 TYPE_PAYMENT_SETTING_4_* 常量
    @SerializedName("is_open")
    private val isOpen: Int?,   // 是否打开：1：是；0，否
    @SerializedName("agreement_url")
    val agreementUrl: String?, //协议跳转地址
) {
    /**
     * Codes 0 to 5 are the values of type; STATUS_IS_OPEN is the only is_open value counted as on.
     */
    companion object {

        /**
         * 未知类型
         */
        const val TYPE_PAYMENT_SETTING_4_DEFAULT = 0

        /**
         * 支付验证
         */
        const val TYPE_PAYMENT_SETTING_4_PAY_VERIFY = 1

        /**
         * 指纹支付
         */
        const val TYPE_PAYMENT_SETTING_4_FINGERPRINT = 2

        /**
         * 小额免密
         */
        const val TYPE_PAYMENT_SETTING_4_LOW_LIMIT_FREE = 3

        /**
         * 自动降级支付
         */
        const val TYPE_PAYMENT_SETTING_4_AUTO_DESCENT = 4

        /**
         * 资产页支付优先级设置
         */
        const val TYPE_PAYMENT_SETTING_4_ASSETS_PAYMENT_SORT = 5

        //开启
        private const val STATUS_IS_OPEN = 1
    }

    /**
     * 字段为空视为false，用来处理false情况
     */
    fun isOpen() = isOpen == STATUS_IS_OPEN


}
