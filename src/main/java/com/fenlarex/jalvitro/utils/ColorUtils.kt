/*
 * Turns colour strings into Android colour ints. Any missing or unparseable input falls back to a
 * default. The RGBA variant moves a trailing alpha byte to the front.
 */
package com.fenlarex.jalvitro.utils

import android.graphics.Color

object ColorUtils {
    @JvmStatic
    fun parseColor(colorString: String?,defaultColor: Int=Color.WHITE): Int {
        // Null or empty input returns the default without logging or trying to parse.
        if (colorString.isNullOrEmpty()) {
            return defaultColor
        }
        LogUtil.d("colorString: $colorString")
        return try {
            Color.parseColor(colorString.trim())
        } catch (e: Exception) {
            e.printStackTrace()
            defaultColor
        }
    }

    /**
     * Parses an 8-digit #RRGGBBAA string, e.g. #ffffffff, into an ARGB color.
     */
    fun parseColorRGBA2ARGB(colorString: String?,defaultColor: String?="#ffffffff"): Int {
        val strLen = colorString?.length ?:0
        val defaultLen = defaultColor?.length ?:0
        return try {
           val color = Color.parseColor(colorString)
            // A length of 9 means '#' plus eight hex digits, which Color.parseColor reads as
            // AARRGGBB, so the bytes are rotated right by one. For example, #11223344 parses to
            // 0x11223344, shl 24 gives 0x44000000, and ushr 8 gives 0x00112233. Combined they make
            // 0x44112233: alpha 0x44 with RGB 112233.
            if (strLen == 9) {
                (color shl 24) or (color ushr 8)
            } else {
                color
            }
        } catch (e: Exception) {
            // The fallback string gets the same byte rotation when it is also nine characters
            // long.
            val color = Color.parseColor(defaultColor)
            if (defaultLen == 9) {
                (color shl 24) or (color ushr 8)
            } else {
                color
            }
        }
    }
}
