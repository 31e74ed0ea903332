/*
 * Gson-mapped wrapper for the direct_debit_app_list array of app entries. isListEmpty answers
 * whether there are no entries through CollectionUtils.isEmpty.
 */
package com.fenlarex.mine.entities.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.utils.CollectionUtils
import java.util.ArrayList

@Keep
data class AutoDeductionListEntity(
    @SerializedName("direct_debit_app_list")
    val directDebitAppList: ArrayList<AutoDeductionAppListDetailEntity>

) {
    fun isListEmpty(): Boolean {
        return CollectionUtils.isEmpty(directDebitAppList)
    }
}
