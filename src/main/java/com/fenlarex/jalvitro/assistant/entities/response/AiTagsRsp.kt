/*
 * Gson-mapped response carrying a nullable list of user tags, each with an id and text.
 */
package com.fenlarex.jalvitro.assistant.entities.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AiTagsRsp(
    @SerializedName("user_tags")
    val userTags: ArrayList<UserTag>?,
) {

    /**
     * text has no annotation, so Gson reads the JSON key text.
     */
    data class UserTag(
        @SerializedName("id")
        val id: String,
        val text: String,
    )

}
