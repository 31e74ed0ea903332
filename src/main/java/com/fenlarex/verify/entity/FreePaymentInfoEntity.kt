/*
 * Carries the server's free-payment settings. getCheckedAmount picks the amount to display,
 * preferring the selected amount over the list's first entry.
 */
package com.fenlarex.verify.entity

import android.text.TextUtils

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FreePaymentInfoEntity(
    @SerializedName("is_open")
    val isOpen: Int,
    @SerializedName("select_amount")
    val selectAmount: String?,
    @SerializedName("amount_list")
    val amountList: ArrayList<String>?,
    @SerializedName("can_select")
    val canSelect: Int?,
    @SerializedName("agreement_url")
    val agreementUrl: String?
) {

    fun isOpen(): Boolean {
        return isOpen == STATUS_OPEN
    }
    /**
     * For example, a null selectAmount with amountList ["100","200"] gives "100". If both are
     * empty, the result is "".
     */
    fun getCheckedAmount(): String {
        if (!TextUtils.isEmpty(selectAmount)) {
            return selectAmount!!
        }
        if (!isListEmpty()) {
            return amountList!![0]
        }
        return ""
    }
    /**
     * This guards the amountList!! in getCheckedAmount.
     */
    fun isListEmpty(): Boolean {
        return amountList == null || amountList.isEmpty()
    }

    companion object {
        const val STATUS_OPEN = 1
    }
}
