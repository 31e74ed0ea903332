/*
 * Toggles a spinner in the button's start compound-drawable slot: startLoading inserts and runs
 * it, stopLoading stops and removes it, and the isLoading guard makes a repeated call of either
 * one do nothing.
 */
package com.fenlarex.jalvitro.gatui.views.button

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * Button that shows a spinning progress circle before its text while loading. Clicks are ignored
 * until stopLoading.
 */
class GatAnimationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private val progressDrawable = CircularProgressDrawable(context).apply {
        setStyle(CircularProgressDrawable.DEFAULT)
        setColorSchemeColors(Color.WHITE)
        // Sized once from the text size set during construction, e.g. 40 px text gives a 48 px
        // square; setCompoundDrawables uses these bounds as they are.
        val size = (textSize * 1.2f).toInt()
        setBounds(0, 0, size, size)
    }

    var isLoading = false
        private set

    fun startLoading() {
        if (isLoading) return
        isLoading = true
        isClickable = false
        setCompoundDrawables(progressDrawable, null, null, null)
        progressDrawable.start()
    }

    fun stopLoading() {
        if (!isLoading) return
        isLoading = false
        isClickable = true
        progressDrawable.stop()
        setCompoundDrawables(null, null, null, null)
    }

    override fun onDetachedFromWindow() {
        // Only the animation stops here; isLoading and the drawable stay as they were.
        progressDrawable.stop()
        super.onDetachedFromWindow()
    }
}
