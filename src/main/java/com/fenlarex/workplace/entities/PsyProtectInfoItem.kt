/*
 * Gson-mapped, serializable model for one picture entry with its image URL, size, link and text
 * labels, where only type can change after creation; getTrackName picks the label to use.
 */
package com.fenlarex.workplace.entities

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PsyProtectInfoItem(
        @SerializedName("app_id") val appId: String? = null,
        @SerializedName("image") val imgUrl: String? = null,
        @SerializedName("img_h") val imgH: Int = 0,
        @SerializedName("img_w") val imgW: Int = 0,
        @SerializedName("link_url") val linkUrl: String? = null,
        val subtitle: String? = null,
        val title: String? = null,
        val name: String? = null,
        var type: Int = 0
) : Serializable {
    /**
     * Returns title when it is non-null and non-empty, otherwise name, which may itself be null;
     * for example, title "" with name "A" yields "A".
     */
    fun getTrackName(): String? {
        return if (!TextUtils.isEmpty(title)) title else name
    }
}
