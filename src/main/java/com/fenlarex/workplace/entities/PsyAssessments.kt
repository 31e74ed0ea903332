/*
 * Gson-mapped assessment section with a title, an optional "more" link and a list of inner
 * Assessment cards, each able to pick a display name for tracking.
 */
package com.fenlarex.workplace.entities

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PsyAssessments(
    val title: String? = null,
    @SerializedName("more_link_title") val moreLinkTitle: String? = null,
    @SerializedName("more_link_url") val moreLinkUrl: String? = null,
    val assessments: ArrayList<Assessment>? = null,
) : Serializable {

    fun isValid(): Boolean {
        // Returns false when the list is null or empty.
        return assessments?.isNotEmpty() == true
    }


    /**
     * Because this is an inner class, each Assessment is bound to an enclosing PsyAssessments, and
     * Java serialization of an Assessment also writes that outer object.
     */
    inner class Assessment(
        val image: String? = null,
        @SerializedName("link_url") val linkUrl: String? = null,
        val title: String? = null,
        val name: String? = null,
        val subtitle: String? = null,
        val tags: ArrayList<String>? = null
    ) : Serializable {
        fun getTrackName(): String? {
            // TextUtils.isEmpty treats null and "" alike, so title "" with name "Stress" yields
            // "Stress"; if both are empty, name is returned as is.
            return if (!TextUtils.isEmpty(title)) title else name
        }
    }
}
