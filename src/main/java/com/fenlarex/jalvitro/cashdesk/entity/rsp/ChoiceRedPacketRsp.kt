/*
 * Holds the assets returned after a red packet is chosen.
 */
package com.fenlarex.jalvitro.cashdesk.entity.rsp

import com.google.gson.annotations.SerializedName

/**
 * 选择红包回调数据
 */
data class ChoiceRedPacketRsp(@SerializedName("data_list") val dataList: ArrayList<PayInfoRsp.PaymentAsset>?) {

    /**
     * 设置所有资产状态
     */
    fun selectAssets(paymentAsset: PayInfoRsp.PaymentAsset) {
        dataList?.forEach {
            // Each asset is reset to 2 first, so only those whose type matches end at 1.
            it.isSelected = 2
            if (paymentAsset.type.equals(it.type)) {
                it.isSelected = 1
            }
        }
    }
}
