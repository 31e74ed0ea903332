package com.fenlarex.home.contract

import com.fenlarex.mine.entities.resp.TitleBarTheme

interface HomeContract {

    /** A tab page that paints its title bar in the enterprise's theme; true when it did. */
    interface TitleBarThemeHandler {
        fun setTitleBarTheme(titleBarTheme: TitleBarTheme?): Boolean
    }
}
