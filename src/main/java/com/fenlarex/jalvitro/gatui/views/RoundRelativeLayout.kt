/*
 * RelativeLayout with the same corner and border handling as RoundButton. Radius, half-radius,
 * border width and border color are read from XML into a RoundedCornerDrawer, whose draw and
 * restore wrap each draw pass and which receives the measured size after each layout.
 */
package com.fenlarex.jalvitro.gatui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.RelativeLayout
import unnamed.RoundedCornerDrawer

/**
 * 通用布局（支持圆角、边框）
 */
open class RoundRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val roundHelper = RoundedCornerDrawer()

    init {
        // Clears the ViewGroup default of skipping its own drawing; without this the draw override
        // may be bypassed and the corners and border would not be applied.
        setWillNotDraw(false)
        val ta = context.obtainStyledAttributes(
            attrs, ResIds.Styleable.RoundRelativeLayout, defStyleAttr, 0)
        val radius = ta.getDimension(ResIds.Styleable.RoundRelativeLayout_radius, 0f)
        val halfRadius = ta.getBoolean(ResIds.Styleable.RoundRelativeLayout_halfRadius, false)
        val borderWidth = ta.getDimension(ResIds.Styleable.RoundRelativeLayout_borderWidth, 0f)
        val borderColor = ta.getColor(ResIds.Styleable.RoundRelativeLayout_borderColor, Color.TRANSPARENT)
        ta.recycle()
        roundHelper.setBorderColor(borderColor)
        roundHelper.setBorderWidth(borderWidth)
        roundHelper.setCornerRadius(radius)
        roundHelper.setHalfCircle(halfRadius)
    }

    override fun draw(canvas: Canvas) {
        roundHelper.draw(canvas)
        super.draw(canvas)
        roundHelper.restore(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        roundHelper.onSizeChanged(measuredWidth, measuredHeight)
    }

}
