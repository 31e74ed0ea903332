package com.fenlarex.mine.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The user's unread message count (api/v1/message/unread_num) and whether the message icon shows
 * a red dot instead of a number.
 */
@Keep
data class MessageUnreadNumEntity(
    @SerializedName("unread_num")
    val unreadNum: Int = 0,
    @SerializedName("red_dot_icon")
    val redDotIcon: Int = 0
) {
    fun hasRedDotIcon(): Boolean = redDotIcon == 1
}
