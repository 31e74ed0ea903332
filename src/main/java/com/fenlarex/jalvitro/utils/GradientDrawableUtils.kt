/*
 * Fluent builder for one GradientDrawable. Each setter changes the held drawable and returns the
 * builder so calls can be chained. Dimension setters resolve dimension resource ids through the
 * context and use zero when the context is null.
 */
package com.fenlarex.jalvitro.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.annotation.DimenRes

class GradientDrawableUtils(val context: Context?) {


    private var gradientDrawable: GradientDrawable? = GradientDrawable()

    /**
     * Recreates and stores a drawable if the field is null, so setters and build() always act on
     * the same instance.
     */
    private fun getGradientDrawable(): GradientDrawable {
        return gradientDrawable ?: GradientDrawable().also {
            gradientDrawable = it
        }
    }

    /**
     * Returns the held instance itself, so setter calls made after build() still change a drawable
     * already handed out.
     */
    fun build(): GradientDrawable {
        return getGradientDrawable()
    }

    /**
     * A null colour leaves the current fill untouched.
     */
    fun setColor(argb: Int?): GradientDrawableUtils {
        argb?.let {
            getGradientDrawable().setColor(it)
        }

        return this
    }


    fun setCornerRadius(@DimenRes radius: Int): GradientDrawableUtils {
        getGradientDrawable().setCornerRadius(context?.resources?.getDimension(radius) ?: 0f)
        return this
    }

    fun setSize(@DimenRes width: Int, @DimenRes height: Int): GradientDrawableUtils {
        getGradientDrawable().setSize(
            context?.resources?.getDimensionPixelSize(width) ?: 0,
            context?.resources?.getDimensionPixelSize(height) ?: 0
        )
        return this
    }

    fun setStroke(@DimenRes width: Int, color: Int): GradientDrawableUtils {
        getGradientDrawable().setStroke(
            context?.resources?.getDimensionPixelSize(width) ?: 0, color
        )
        return this

    }
}
