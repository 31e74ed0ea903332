/*
 * Holds a page header's background color, background image, text color and icon color as strings
 * read from JSON by Gson, and turns the color strings into color ints. Each color getter returns
 * the caller's default when its string is null or empty, and otherwise passes both the string and
 * the default to ColorUtils.parseColor. isValid tells whether any of the four fields is set.
 * equals compares all four fields, while hashCode mixes only three.
 */
package com.fenlarex.mine.entities.resp

import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.utils.ColorUtils

data class Header(
    @SerializedName("bg_color")
    val bgColor: String? = null,
    @SerializedName("bg_image")
    val bgImage: String? = null,
    @SerializedName("text_color")
    var textColor: String? = null,
    @SerializedName("icon_color")
    var iconColor: String? = null,
) {

    /**
     * An empty string is treated like null: with bgColor "" the default comes back and parseColor
     * is never called.
     */
    fun getBgColor(defaultColor: Int): Int {
        return if (!bgColor.isNullOrEmpty()) {
            ColorUtils.parseColor(bgColor, defaultColor)
        } else defaultColor
    }

    fun getIconColor(defaultColor: Int): Int {
        return if (!iconColor.isNullOrEmpty()) {
            ColorUtils.parseColor(iconColor, defaultColor)
        } else defaultColor
    }

    fun getTextColor(defaultColor: Int): Int {
        return if (!textColor.isNullOrEmpty()) {
            ColorUtils.parseColor(textColor, defaultColor)
        } else defaultColor
    }

    /**
     * True when at least one field is non-empty; a header with only bgImage set still counts as
     * valid.
     */
    val isValid: Boolean
        get() = bgColor.isNullOrEmpty().not()
                || textColor.isNullOrEmpty().not()
                || iconColor.isNullOrEmpty().not()
                || bgImage.isNullOrEmpty().not()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Header

        if (bgColor != other.bgColor) return false
        if (bgImage != other.bgImage) return false
        if (textColor != other.textColor) return false
        if (iconColor != other.iconColor) return false

        return true
    }

    // bgImage is left out of the hash; equal headers still hash alike
    override fun hashCode(): Int {
        var result = bgColor?.hashCode() ?: 0
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (iconColor?.hashCode() ?: 0)
        return result
    }
}
