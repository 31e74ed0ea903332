/*
 * Paged category message response, with Gson mapping next_id to nextId.
 */
package com.fenlarex.message.entities.rsp

import com.google.gson.annotations.SerializedName
import com.fenlarex.message.entities.MsgItem
import java.io.Serializable

data class MessageRsp(
    @SerializedName("next_id")
    var nextId: Int,
    var list: ArrayList<MsgItem>
) : Serializable
