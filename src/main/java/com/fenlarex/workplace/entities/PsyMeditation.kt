/*
 * Gson-mapped meditation section with a title, an optional "more" link and a list of inner
 * Meditation items, each exposing a name for tracking.
 */
package com.fenlarex.workplace.entities

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PsyMeditation(
    val title: String? = null,
    @SerializedName("more_link_title") val moreLinkTitle: String? = null,
    @SerializedName("more_link_url") val moreLinkUrl: String? = null,
    val meditations: ArrayList<Meditation>? = null,
) : Serializable {

    fun isValid(): Boolean {
        // Returns false when the list is null or empty.
        return meditations?.isNotEmpty() == true
    }

    /**
     * As an inner class, each Meditation needs an enclosing PsyMeditation instance and carries a
     * reference to it.
     */
    inner class Meditation(
        val title: String? = null,
        @SerializedName("link_url") val linkUrl: String? = null,
        val image: String? = null,
        val name: String? = null,
        val duration: String? = ""
    ) : Serializable {
        fun getTrackName(): String? {
            // A null or "" title falls back to name, so title null with name "Breathe" returns
            // "Breathe".
            return if (!TextUtils.isEmpty(title)) title else name
        }
    }
}
