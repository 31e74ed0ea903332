/*
 * Gson-mapped, serializable section holding a title, an optional more link, and birthday or like
 * data; isValidFloor decides whether the section counts as valid.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RankingList(
    val title: String? = "",
    @SerializedName("more_link_title") val moreLinkTitle: String? = null,
    @SerializedName("more_link_url") val moreLinkUrl: String? = null,
    @SerializedName("birthday_info") val birthdayInfo: BirthdayInfo? = null,
    @SerializedName("like_info") val likeInfo: LikeInfo? = null
) : Serializable {

    fun isValidFloor(): Boolean {
        // Because && binds tighter than ||, any non-null likeInfo is enough; otherwise
        // birthdayInfo must be non-null and its isValid() must return true.
        return likeInfo != null || birthdayInfo != null && birthdayInfo.isValid()
    }
}
