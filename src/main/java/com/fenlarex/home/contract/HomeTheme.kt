package com.fenlarex.home.contract

import com.fenlarex.mine.entities.resp.HomeIconResponse
import com.fenlarex.mine.entities.resp.TitleBarTheme

/**
 * The title bar theme of the main screen's pages: the header colours (font_background_color,
 * font_title_color, font_icon_color) of the last home icon response (api/v1/home/icon).
 */
object HomeTheme {

    private var theme: TitleBarTheme? = null

    /** Keeps the response's title bar colours; a response without any leaves no theme. */
    @JvmStatic
    fun update(response: HomeIconResponse?) {
        theme = response?.let {
            TitleBarTheme(it.headerBackgroundColor, it.headerTextColor, it.headerIconColor)
        }?.takeIf { it.isValid() }
    }

    /** The theme in force, null while the enterprise has none. */
    @JvmStatic
    fun current(): TitleBarTheme? = theme
}
