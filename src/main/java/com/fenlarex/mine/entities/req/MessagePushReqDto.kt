package com.fenlarex.mine.entities.req

import com.google.gson.annotations.SerializedName

/**
 * 消息推送请求类
 */
data class MessagePushReqDto(
        @SerializedName("is_enable_push")
        var isEnablePush: Int
)
