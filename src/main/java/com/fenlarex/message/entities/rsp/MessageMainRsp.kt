/*
 * A Gson-parsed page of message list items, along with the cursor for the next page.
 */
package com.fenlarex.message.entities.rsp

import com.google.gson.annotations.SerializedName
import com.fenlarex.message.entities.MsgListItem
import java.io.Serializable

data class MessageMainRsp(
    @SerializedName("next_id")
    var nextId: Long,
    @SerializedName("list")
    val items: ArrayList<MsgListItem>? = null
) : Serializable {
    /**
     * A next_id of -1 marks the last page, and any other value allows another request.
     */
    fun canLoadMore(): Boolean = nextId != -1L
    /**
     * Never returns null, because a missing or empty list gives a fresh empty list.
     */
    fun getMsgListItems(): ArrayList<MsgListItem> = if (items.isNullOrEmpty()) {
        arrayListOf()
    } else {
        items!!
    }
}
