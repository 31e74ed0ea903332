/*
 * Holds one page of red packets; hasMore() is true only when has_more equals 1, so null or 0 give
 * false.
 */
package com.fenlarex.mine.entities.resp

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class RedPacketListRsp(
    @SerializedName("data_list") val list: ArrayList<RedPacketEntity>,
    @SerializedName("has_more") val hasMore: Int?)
{
    fun hasMore() = hasMore == 1
}
