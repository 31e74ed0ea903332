package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One row of the team work list: a coloured tag (tagType 1 to 4, anything else the fifth style),
 * a title and a description.
 */
@Keep
data class WorkTeamInfoItem(
    val tag: String? = null,
    @SerializedName("tag_type") val tagType: Int = 0,
    val title: String? = null,
    val desc: String? = null,
) : Serializable
