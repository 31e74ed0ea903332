/*
 * Holds a Gson-parsed pay-code response: the barcode, the selected asset and the other available
 * assets, merchants, guide and agreement links, a session id and the barcode refresh interval. The
 * nested beans are also Serializable, so the whole object can be passed as Serializable.
 */
package com.fenlarex.jalvitro.scanpay.dto.rsp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetPayCodeRsp(
    @SerializedName("pay_code") val payCode: String?,//条形码
    @SerializedName("current_asset") val currentAsset: AssetsBean?,
    @SerializedName("use_guide_url") val useGuideUrl: String?,
    @SerializedName("available_assets") val availableAssets: List<AssetsBean>?,
    val merchants: List<MerchantsBean>?,
    @SerializedName("user_agreement_url") val userAgreementUrl: String?,
    val interval: Int = 0,//刷新条形码的间隔时间
    @SerializedName("session_id")
    val sessionId: String?
) :
    Serializable {


    /**
     * Used for both current_asset and each available_assets entry; balance and rate arrive as
     * display strings.
     */
    data class AssetsBean(
        val content: Int = 0,
        val icon: String?,
        val name: String?,
        val type: Int = 0,
        val balance: String?,//可用额度
        @SerializedName("point_charge_rate") val pointChargeRate: String? = "",//积分倍率显示文本
    ) : Serializable

    data class MerchantsBean(
        val icon: String?,
        val name: String?,
    ) : Serializable

}
