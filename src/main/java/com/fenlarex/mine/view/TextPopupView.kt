/*
 * A small focusable popup that sizes itself to its layout and shows it on a transparent
 * background. Callers reach the inflated layout through `popupLayout` and show it with
 * `showWithOffset`.
 */
package com.fenlarex.mine.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.ScreenUtils

class TextPopupView(context: Context?) : PopupWindow(context) {

    /**
     * Public so callers can find and fill the views inside the layout.
     */
    val popupLayout: View = LayoutInflater.from(context)
        .inflate(R.layout.pop_text_view, null)


    init {
        contentView = popupLayout

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(ColorDrawable(0x00000000))

    }

    /**
     * The negative x offset moves the popup left of the parent's left edge by 20 dp converted to
     * pixels.
     */
    fun showWithOffset(parentView: View) {
        val xOffset = -ScreenUtils.dp2px(contentView.context, 20f)
        showAsDropDown(parentView, xOffset, 0)
    }

}
