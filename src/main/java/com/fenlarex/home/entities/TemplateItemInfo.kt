package com.fenlarex.home.entities

import com.google.gson.annotations.SerializedName

data class TemplateItemInfo(
    @SerializedName("link_url")
    val linkUrl: String? = "",
    val image: String? = "",
    val id: String? = "",
    val title: String? = "",
    val name: String? = "",
    val width: Int? = 0,
    val height: Int? = 0
) {
    /**
     * Width over height: 600 by 200 gives 3. A missing width or height falls back to 2.
     */
    fun getRatio(): Float {
        if (width == null || height == null) {
            return 2f
        }
        return width / height.toFloat()
    }

}
