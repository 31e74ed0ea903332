/*
 * Holds one icon entry that Gson fills from JSON keys such as icon_default_url. It checks whether
 * both icon URLs, or both colors, are present, and picks a display name by the current locale.
 */
package com.fenlarex.mine.entities.resp

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.util.Locale

import unnamed.LocaleHelper

data class Icon(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("name_en")
    val englishName: String? = null,
    @SerializedName("icon_default_url")
    val defaultIcon: String? = null,
    @SerializedName("icon_active_url")
    var activeIcon: String? = null,
    @SerializedName("default_color")
    var defaultColor: String? = null,
    @SerializedName("active_color")
    var activeColor: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("link_url")
    var linkUrl: String? = null,
){
    /**
     * True only when both URLs are non-null and non-empty; if either is missing, the pair is
     * treated as absent.
     */
    fun isNotEmptyOfIcon(): Boolean = !TextUtils.isEmpty(defaultIcon) && !TextUtils.isEmpty(activeIcon)

    /**
     * Same rule for colors: one empty color string makes the whole pair false.
     */
    fun isNotEmptyOfColor(): Boolean = !TextUtils.isEmpty(defaultColor) && !TextUtils.isEmpty(activeColor)

    // Chinese locale shows the Chinese name, any other locale the English one
    inline val i18nName: String?
        get() = if (Locale.CHINESE.language == LocaleHelper.Companion.getLocale().language) name ?: "" else englishName ?: ""
}
