/*
 * Top-level payload: an optional RecommendInfo under recommend and a nullable list of WorkTab read
 * from the other_tabs key.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class WorkEntity(
    @SerializedName("recommend")
    val recommend: RecommendInfo? = null,
    @SerializedName("other_tabs")
    val tabs: List<WorkTab>? = null
) : Serializable
