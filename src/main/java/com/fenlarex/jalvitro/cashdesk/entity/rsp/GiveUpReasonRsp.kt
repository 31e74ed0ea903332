/*
 * Holds give-up reasons from JSON; their values feed a selection list, and the chosen indexes are
 * mapped back to their keys.
 */
package com.fenlarex.jalvitro.cashdesk.entity.rsp

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class GiveUpReasonRsp(
    @SerializedName("result") val result: Boolean,

    @SerializedName("reason") val reason: ArrayList<Reason>?,

    @SerializedName("title") val title: String?,
) {
    data class Reason(
        @SerializedName("key") val key: String,
        @SerializedName("value") val value: String,
    )

    fun getReasonItems() = reason?.map { it.value }?.toTypedArray() ?: emptyArray<String>()

    fun getKeyListBySelectIndex(indexList: Array<Int>): String {
        // Keys keep the index order, e.g. keys a,b,c with indexes [2,0] give "c,a"; a null reason
        // list gives one empty key per index.
        val keyList = indexList.map { reason?.get(it)?.key ?: "" }
        return keyList.joinToString(",")
    }
}
