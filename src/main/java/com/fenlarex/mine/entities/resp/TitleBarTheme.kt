/*
 * Holds three optional color strings for a title bar and converts each to a color int through
 * ColorUtils, using the caller's default when a string is null or empty.
 */
package com.fenlarex.mine.entities.resp

import com.fenlarex.jalvitro.utils.ColorUtils
import io.realm.internal.Keep

@Keep
data class TitleBarTheme(val fontBackgroundColor: String? = null, var fontTitleColor: String? = null, var fontIconColor: String? = null) {

    fun getBgColor(defValue: Int): Int {
        // An empty string is treated like null, so parseColor only receives non-empty text.
        return if (!fontBackgroundColor.isNullOrEmpty()) {
            ColorUtils.parseColor(fontBackgroundColor, defValue)
        } else {
            defValue
        }
    }

    fun getIconColor(defValue: Int): Int {
        return if (!fontIconColor.isNullOrEmpty()) {
            ColorUtils.parseColor(fontIconColor, defValue)
        } else {
            defValue
        }
    }

    fun getTextColor(defValue: Int): Int {
        return if (!fontTitleColor.isNullOrEmpty()) {
            ColorUtils.parseColor(fontTitleColor, defValue)
        } else {
            defValue
        }
    }

    fun isValid() = !fontBackgroundColor.isNullOrEmpty() || !fontTitleColor.isNullOrEmpty() ||
            !fontIconColor.isNullOrEmpty()
}
