/*
 * Holds share data that Gson reads from the title, image, link_url and desc keys. isValid returns
 * true only when title, desc and the link URL are all non-empty; image is not checked.
 */
package com.fenlarex.blessing.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *分享信息
 */
@Keep
data class ShareInfo(@field:SerializedName("title") val title: String? = null,
                     @field:SerializedName("image") val image: String? = null,
                     @field:SerializedName("link_url") val linkUrl: String? = null,
                     @field:SerializedName("desc") val desc: String? = null) : Serializable {
    fun isValid(): Boolean {
        return !title.isNullOrEmpty() &&
                !desc.isNullOrEmpty() &&
                    !linkUrl.isNullOrEmpty()
    }
}
