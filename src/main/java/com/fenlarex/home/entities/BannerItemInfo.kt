/*
 * Holds one banner entry read by Gson, which maps the JSON key link_url onto linkUrl, and picks a
 * tracking name from title or name.
 */
package com.fenlarex.home.entities

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * banner的值
 */
@Keep
data class BannerItemInfo(val id: String? = "", @SerializedName("link_url") val linkUrl: String? = "",
                          val image: String? = "",
                          val width: Int? = 0, var name: String? = null,
                          var title: String? = null,
                          val height: Int? = 0) {

    fun getTrackName(): String? {
        // Falls back to name when title is null or empty: title "" with name "Sale" gives "Sale",
        // and both null gives null.
        return if (!TextUtils.isEmpty(title)) {
            title
        } else {
            name
        }
    }
}
