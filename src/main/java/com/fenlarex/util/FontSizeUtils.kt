/*
 * Switches the display scale between a standard factor of 1.0 and a larger 1.2 through
 * DisplayScaleHelper, and reports which one is in effect.
 */
package com.fenlarex.util

import android.content.Context
import unnamed.DisplayScaleHelper

object FontSizeUtils {
    private const val STANDARD_MODE = 1.0f
    private const val BIG_MODE = 1.2f

    // 0 for the standard size, 1 for any other size
    fun getCurrentPosition(context: Context): Int {
        // Exact float comparison, so any stored scale that is not exactly 1.0 gives 1.
        return if (DisplayScaleHelper.getScale(context) == STANDARD_MODE) 0 else 1
    }

    fun setStandSize(context: Context): Boolean {
        return DisplayScaleHelper.setScale(context, STANDARD_MODE)
    }

    fun setBigSize(context: Context): Boolean {
        return DisplayScaleHelper.setScale(context, BIG_MODE)
    }

}
