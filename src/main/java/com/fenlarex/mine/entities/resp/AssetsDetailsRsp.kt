/*
 * Gson-mapped page of transaction records: a list of Deal entries, paging and year fields that may
 * be absent, and a history flag. The nested Deal type is Serializable, so a single record can be
 * stored or passed as a whole.
 */
package com.fenlarex.mine.entities.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

@Keep
data class AssetsDetailsRsp(
    @SerializedName("has_more")
    var hasMore : Int?,
    var list: ArrayList<Deal>,
    var year: String?,
    @SerializedName("is_exist_history")
    var isExistHistory: Int//是否存在历史收支明细(0:不存在,1:存在)
){
    /**
     * Only the exact value 1 counts as existing; 0 or any other number gives false.
     */
    fun isHistoryExisting(): Boolean {
        return isExistHistory == 1
    }

    /**
     * One record. id, tradingSide, tag, detailType and balance are nullable and may be missing
     * from the JSON.
     */
    data class Deal(
        var id: Int?,
        var type: Int,
        var amount: String,
        var details: String,
        @SerializedName("deal_time")
        var dealTime: String,
        @SerializedName("link_url")
        var linkUrl: String,
        @SerializedName("trading_side")
        var tradingSide: String?,
        var tag: String?,
        @SerializedName("detail_type")
        var detailType: String?,
        var balance: String?
    ): Serializable
}
