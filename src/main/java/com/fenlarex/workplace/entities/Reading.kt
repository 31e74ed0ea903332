/*
 * Gson-mapped, serializable section with a title, an optional more link and a list of PsyInfo
 * entries; isValid accepts it only when that list has at least one entry.
 */
package com.fenlarex.workplace.entities

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Reading(
    val title: String? = null,
    @SerializedName("more_link_title") val moreLinkTitle: String? = null,
    @SerializedName("more_link_url") val moreLinkUrl: String? = null,
    @SerializedName("psy_infos") val psyInfos: ArrayList<PsyInfo>? = null
) : Serializable {

    /**
     * Returns false both when psyInfos is null and when it is empty.
     */
    fun isValid(): Boolean {
        return !psyInfos.isNullOrEmpty()
    }

    /**
     * Declared inner, so each PsyInfo holds a reference to its enclosing Reading, and Java
     * serialization writes that outer instance along with it.
     */
    inner class PsyInfo(
        val image: String? = null,
        @SerializedName("link_url") val linkUrl: String? = null,
        val title: String? = null,
        val name: String? = null,
        val tags: ArrayList<String>? = null
    ) : Serializable {
        /**
         * Falls back to name when title is null or empty.
         */
        fun getTrackName(): String? {
            return if (!TextUtils.isEmpty(title)) title else name
        }
    }
}
