/*
 * Gson-mapped feature switches sent as integer flags, with accessors that turn the pay-code and
 * QR-receiving flags into booleans.
 */
package com.fenlarex.launch.entities.rsp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class FeatureStatusRsp(
    @SerializedName("is_show_organization")
    private val isShowOrganization: Int,

    @SerializedName("is_show_paycode")
    private val isShowPayCode: Int,

    @SerializedName("switch_qrcode_receiving")
    private val switchQrCodeReceiving: Int,

    @SerializedName("paycode_url")
    val payCodeUrl: String? = null
) : Serializable {
    /**
     * Only a value of exactly 1 counts as shown: 1 gives true, while 0 or 2 give false.
     */
    fun isShowPayCode(): Boolean {
        return isShowPayCode == IS_SHOW
    }

    fun switchQrCodeReceiving(): Boolean {
        return switchQrCodeReceiving == IS_SHOW
    }

    companion object {
        private const val IS_SHOW = 1
    }
}
