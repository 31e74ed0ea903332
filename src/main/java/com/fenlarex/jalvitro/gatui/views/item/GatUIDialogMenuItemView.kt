/*
 * Builds a checkable dialog menu row by hand: a horizontal LinearLayout holding the text and a
 * check-mark glyph fills the QMUI item view, and notifyCheckChange is the single place that maps
 * the checked state to the mark.
 */
package com.fenlarex.jalvitro.gatui.views.item

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.IconFontView
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView

/**
 * GatUI 风格的对话框菜单项
 */
object GatUIDialogMenuItemView {

    /**
     * 可勾选的菜单项：文字在左，勾选标记（图标字体）在右，未选中时隐藏标记
     */
    class CheckItemView(context: Context, checked: Boolean, text: CharSequence?) :
        QMUIDialogMenuItemView(context) {

        private val textView = createItemTextView(context)
        private val checkMark = IconFontView(context)

        init {
            val row = LinearLayout(context)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = android.view.Gravity.CENTER_VERTICAL
            textView.text = text
            // Zero width with weight 1 lets the text take all the width the mark leaves, which
            // pushes the mark to the right edge.
            row.addView(textView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            checkMark.setText(R.string.icon_font_checked)
            checkMark.setTextColor(ContextCompat.getColor(context, R.color.gat_dialog_check_mark_color))
            row.addView(checkMark, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(row, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
            isChecked = checked
            // Called directly so the mark matches checked from the start.
            notifyCheckChange(checked)
        }

        override fun notifyCheckChange(isChecked: Boolean) {
            // INVISIBLE rather than GONE keeps the mark's space, so the text width does not change
            // when the state flips.
            checkMark.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
        }
    }
}
