/*
 * Gson-mapped, Java-serializable entry holding an icon, a title and a link.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BarItem(
    val icon: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null,
    val title: String? = null
) : Serializable {
    /**
     * True only when linkUrl is non-null and non-empty, so null or "" fail while " " still passes.
     */
    fun isValid(): Boolean {
        return !linkUrl.isNullOrEmpty()
    }
}
