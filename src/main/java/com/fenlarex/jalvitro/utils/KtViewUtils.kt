package com.fenlarex.jalvitro.utils

import android.app.Activity

/**
 * View helpers for Kotlin pages.
 */
object KtViewUtils {

    /**
     * Dims the whole window (0.8f while a popup is up) or restores it (1f).
     */
    @JvmStatic
    fun setBackgroundAlpha(activity: Activity, alpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = alpha
        activity.window.attributes = lp
    }
}
