/*
 * Gson-mapped banner entry. getTrackName uses title and falls back to name when title is null or
 * empty; for example, title "" with name "Spring" gives "Spring".
 */
package com.fenlarex.workplace.entities

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Banner(
    val image: String? = null, @SerializedName("link_url")
    val linkUrl: String? = null,

    val width: Int = 0,
    val height: Int = 0,
    val id: Int? = 0,
    val title: String? = null,
    val name: String? = null
) : Serializable {

    fun getTrackName() = if (!TextUtils.isEmpty(title)) title else name
}
