package com.fenlarex.jalvitro.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Android 8.0 (API 26) throws "Only fullscreen opaque activities can request orientation" when a
 * translucent or floating activity asks for a fixed orientation; these two helpers detect such a
 * window and clear the request.
 */
object UIUtils {

    /**
     * Whether the activity's theme makes its window translucent, floating or swipe-to-dismiss.
     */
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun isTranslucentOrFloating(activity: Activity): Boolean {
        return try {
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowAttrs = styleableClass.getField("Window").get(null) as IntArray
            val typedArray = activity.obtainStyledAttributes(windowAttrs)
            try {
                val method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", android.content.res.TypedArray::class.java)
                method.isAccessible = true
                method.invoke(null, typedArray) as Boolean
            } finally {
                typedArray.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Resets the activity's requested orientation to unspecified, bypassing setRequestedOrientation.
     * Returns whether it succeeded.
     */
    @SuppressLint("DiscouragedPrivateApi")
    fun fixOrientation(activity: Activity): Boolean {
        return try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val info = field.get(activity) as ActivityInfo
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
