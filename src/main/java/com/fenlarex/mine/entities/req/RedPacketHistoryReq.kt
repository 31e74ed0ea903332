package com.fenlarex.mine.entities.req

import com.google.gson.annotations.SerializedName

/**
 * Gson sends page_no and page_size; all three fields must be given.
 */
data class RedPacketHistoryReq(
        val status:Int,  //red packet status
        @SerializedName("page_no")
        val pageNo: Int,     //page no
        @SerializedName("page_size")
        val pageSize: Int//per page size
)
