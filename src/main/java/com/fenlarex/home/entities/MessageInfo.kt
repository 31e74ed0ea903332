package com.fenlarex.home.entities

import com.google.gson.annotations.SerializedName

//消息通知
class MessageInfo(
    @SerializedName(value = "msg_url") val msgUrl: String,
    index: Int? = 0,
    values: List<MessageInfoValue>? = null
) : FloorInfo<MessageInfoValue>(null, index, values)
