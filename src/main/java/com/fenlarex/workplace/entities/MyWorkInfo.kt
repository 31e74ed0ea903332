/*
 * Gson model for one work section: a title with an optional link, plus optional recommendation,
 * ranking and news blocks. Each field defaults to null, and the class implements Serializable.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class MyWorkInfo(
    @SerializedName("section_title")
    val sectionTitle: String? = null,
    @SerializedName("section_link_title")
    val sectionLinkTitle: String? = null,
    @SerializedName("section_link_url")
    val sectionLinkUrl: String? = null,
    @SerializedName("work_commend")
    val workCommend : WorkCommend? = null,
    @SerializedName("ranking_list") val rankingList: RankingList? =null,
    val news: News? = null
) : Serializable
