package com.fenlarex.homepage.helper

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.fenlarex.home.contract.HomeTheme
import unnamed.HeaderViewBinder

/**
 * The title area at the top of a main tab, which sits under the status bar.
 */
object HomeTitleHelper {

    /** Makes room for the status bar above the title. Call it once per view. */
    @JvmStatic
    fun prepareTitleContent(activity: Activity, titleContent: View) {
        HeaderViewBinder.applyStatusBarPadding(activity, titleContent)
    }

    /** Gives the title area the theme's background colour, white without one. */
    @JvmStatic
    fun decorateTitleContent(activity: Activity, titleContent: View) {
        titleContent.setBackgroundColor(HomeTheme.current()?.getBgColor(Color.WHITE) ?: Color.WHITE)
    }
}
