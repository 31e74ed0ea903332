/*
 * Wraps the Gson-read "data_list" payment assets and marks every entry whose type matches a chosen
 * asset as selected and expanded.
 */
package com.fenlarex.jalvitro.cashdesk.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ChoiceRedPackageResp(
    @SerializedName("data_list")
    var data: List<PaymentAssert>
) {
    fun setSelectedRedPackage(paymentAssert: PaymentAssert?) {
        // A null choice leaves the list unchanged.
        paymentAssert ?: return
        data.forEach {
            if (it.type == paymentAssert.type) {
                it.setSelectedAndExpand(true)
            }
        }
    }
}
