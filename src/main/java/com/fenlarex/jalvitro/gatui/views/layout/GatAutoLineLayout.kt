/*
 * onMeasure and onLayout walk the visible children with the same wrapping rule, so the rows they
 * find agree as long as the laid-out width equals the measured one. A child moves to a new row
 * when its width plus horizontal margins would cross the right padding edge, and a row is as tall
 * as its tallest child plus vertical margins. Margins are read only from MarginLayoutParams, which
 * both generateLayoutParams methods supply.
 */
package com.fenlarex.jalvitro.gatui.views.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * 自动换行布局: lays its children out left to right and starts a new row when the next child
 * would pass the right edge. Children's margins (MarginLayoutParams) are kept around them.
 */
class GatAutoLineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With an unspecified width there is no edge, so all children stay on one row.
        val maxRight = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        var usedWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth + horizontalMargins(child)
            // The x > paddingLeft test keeps a child that is wider than the whole row on its own
            // row instead of wrapping before it. E.g. right edge 300, x 250, width 80: 330 > 300,
            // so the child starts the next row at x = paddingLeft.
            if (x + w > maxRight && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            x += w
            usedWidth = maxOf(usedWidth, x)
            rowHeight = maxOf(rowHeight, child.measuredHeight + verticalMargins(child))
        }
        // Outside EXACTLY the width is the widest row plus right padding.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize else usedWidth + paddingRight
        val height = y + rowHeight + paddingBottom
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as? MarginLayoutParams
            val w = child.measuredWidth + horizontalMargins(child)
            if (x + w > maxRight && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            // The child sits inside its margins, while x advances by its full width including both
            // margins.
            val left = x + (lp?.leftMargin ?: 0)
            val top = y + (lp?.topMargin ?: 0)
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            rowHeight = maxOf(rowHeight, child.measuredHeight + verticalMargins(child))
        }
    }

    private fun horizontalMargins(child: android.view.View): Int =
        (child.layoutParams as? MarginLayoutParams)?.let { it.leftMargin + it.rightMargin } ?: 0

    private fun verticalMargins(child: android.view.View): Int =
        (child.layoutParams as? MarginLayoutParams)?.let { it.topMargin + it.bottomMargin } ?: 0

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
}
