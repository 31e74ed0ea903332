/*
 * Builds a new anti-aliased TextPaint on each call, serving as a lazy initializer.
 */
package com.fenlarex.view

import android.graphics.Paint
import android.text.TextPaint

internal object TextPaintFactory : () -> TextPaint {
    override fun invoke(): TextPaint {
        return TextPaint(Paint.ANTI_ALIAS_FLAG)
    }
}
