package com.fenlarex.jalvitro.cashdesk.entity.rsp

import com.google.gson.annotations.SerializedName

data class QueryAssetsRsp(
    @SerializedName("data_list")
    val dataList: ArrayList<PayInfoRsp.PaymentAsset>?
) {
    // Marks the asset whose type matches as selected (1), all others as unselected (2)
    fun selectAssets(paymentAsset: PayInfoRsp.PaymentAsset) {
        dataList?.forEach {
            // Reset first so any previous selection is cleared.
            it.isSelected = 2
            // Every entry of the matching type becomes 1, so duplicate types all end up selected.
            if (paymentAsset.type.equals(it.type)) {
                it.isSelected = 1
            }
        }
    }
}
