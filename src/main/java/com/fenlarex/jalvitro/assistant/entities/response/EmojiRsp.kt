/*
 * Gson-mapped response holding a nullable list of emojis, each with optional id, text and image
 * URL.
 */
package com.fenlarex.jalvitro.assistant.entities.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The JSON key emojis fills the property emotes.
 */
data class EmojiRsp(
    @SerializedName("emojis")
    val emotes: ArrayList<Emoji>?,
) {

    data class Emoji(
        @SerializedName("id")
        val id: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("image_url")
        val imageUrl: String?,
    )

}
