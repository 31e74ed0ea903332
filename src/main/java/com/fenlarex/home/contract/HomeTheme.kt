package com.fenlarex.home.contract

import com.fenlarex.mine.entities.resp.TitleBarTheme
import unnamed.HomeThemeCache

/**
 * The enterprise's theme for the title bars of the main tabs.
 */
object HomeTheme {

    /**
     * The title bar colours of the mall tab's header in the main screen's tab answer
     * (HomeThemeCache), or null while it has none.
     */
    @JvmStatic
    fun current(): TitleBarTheme? = HomeThemeCache.getTheme("mall")?.header?.let {
        TitleBarTheme(it.bgColor, it.textColor, it.iconColor)
    }
}
