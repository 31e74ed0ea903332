package com.fenlarex.home.contract

import com.fenlarex.mine.entities.resp.TitleBarTheme

/**
 * What the main screen's tab pages offer their host.
 */
interface HomeContract {

    /** A tab page whose title bar takes the enterprise's title bar theme; true when it applied one. */
    interface TitleBarThemeHandler {
        fun setTitleBarTheme(titleBarTheme: TitleBarTheme?): Boolean
    }
}
