package com.fenlarex.homepage.helper

import android.content.Context
import android.graphics.Color
import android.view.View
import com.fenlarex.home.contract.HomeTheme
import unnamed.HeaderViewBinder

/**
 * The title area of a main-screen page, which is drawn under the translucent status bar.
 */
object HomeTitleHelper {

    /** Moves the title content below the status bar. */
    @JvmStatic
    fun prepareTitleContent(context: Context, titleContent: View) {
        HeaderViewBinder.applyStatusBarPadding(context, titleContent)
    }

    /** Gives the title content the title bar theme's background, white without a theme. */
    @JvmStatic
    fun decorateTitleContent(context: Context, titleContent: View) {
        titleContent.setBackgroundColor(HomeTheme.current()?.getBgColor(Color.WHITE) ?: Color.WHITE)
    }
}
