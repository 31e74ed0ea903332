/*
 * Draws a loading indicator: a stroked rounded square turned 45 degrees and centered in a square
 * view whose side is viewWidth. The constructor reads stroke width, corner radius, color and size
 * from attributes, with resource defaults. setViewWidth derives the square's side and its
 * rectangle, which onMeasure and onDraw then use. Height always mirrors width.
 */
package com.fenlarex.jalvitro.gatui.views.load

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.fenlarex.jalvitro.gatui.views.ResIds.ColorRes
import com.fenlarex.jalvitro.gatui.views.ResIds.DimenRes
import com.fenlarex.jalvitro.gatui.views.ResIds.Styleable
import kotlin.math.sqrt

/**
 * 经典加载view
 */
class GatClassicLoadView : View {

    private val roundRect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var viewHeight: Int = 0
    private var viewWidth: Int = 0

    private var cornerRadius = 0f

    /**
     * Side length in pixels of the drawn square, kept in step with viewWidth by setViewWidth.
     */
    private var diagonal = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val a =
            context.obtainStyledAttributes(attrs, Styleable.GatClassicLoadView)
        val strokeWidth = a.getDimension(
            Styleable.GatClassicLoadView_gat_ui_view_stroke_width,
            context.resources.getDimension(DimenRes.gat_classic_view_stroke_width_default)
        )
        val radius = a.getDimension(
            Styleable.GatClassicLoadView_gat_ui_view_radius,
            context.resources.getDimension(DimenRes.gat_classic_view_radius_default)
        )
        val colorInt = a.getColor(
            Styleable.GatClassicLoadView_gat_ui_view_color,
            ContextCompat.getColor(context, ColorRes.gat_classic_view_default_color)
        )
        val width = a.getDimensionPixelSize(
            Styleable.GatClassicLoadView_gat_ui_view_width,
            context.resources.getDimensionPixelSize(DimenRes.gat_classic_view_width)
        )
        // setViewWidth also builds roundRect, so the geometry is ready before the first measure.
        a.recycle()
        setRadius(radius)
        setViewWidth(width)

        paint.color = colorInt
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.style = Paint.Style.STROKE
    }

    /**
     * Centers a diagonal-by-diagonal square in the viewWidth square: width 40 with side 28 gives
     * left = top = 6 and a rectangle from 6 to 34.
     */
    private fun updateRect() {
        val diagonal = diagonal
        val viewWidth = viewWidth
        viewHeight = viewWidth
        val left = (viewWidth - diagonal) / 2
        val top = (viewWidth - diagonal) / 2
        roundRect.set(left, top, left + diagonal, top + diagonal)
    }

    /**
     * Returns floor(d·√2) with d = viewWidth / 2 in integer division, so the rotated square's
     * diagonal stays within viewWidth. For 40: d 20, √800 ≈ 28.28, side 28, diagonal ≈ 39.6. A
     * width of 41 also gives 28.
     */
    private fun computeDiagonal(viewWidth: Int): Float {
        val d = viewWidth / 2
        return Math.floor(sqrt((d * d + d * d).toDouble())).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Turning about the rectangle's own center makes the square a diamond without shifting it.
        canvas.rotate(45f, roundRect.centerX(), roundRect.centerY());
        canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint)
    }

    /**
     * Always asks for exactly viewWidth by viewHeight, whatever the parent's specs allow.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * 更改画笔颜色
     */
    fun setPaintColor(@ColorInt color: Int) {
        paint.color = color
    }

    /**
     * 更改笔画宽度
     */
    fun setStrokeWidth(strokeWidth: Float) {
        paint.strokeWidth = strokeWidth
    }

    /**
     * 更改矩形圆角半径
     */
    fun setRadius(radius: Float) {
        cornerRadius = radius
    }

    /**
     * 更改view宽度，高度与宽度相同
     */
    fun setViewWidth(viewWidth: Int) {
        // The side must be recomputed from the new width before updateRect centers the rectangle.
        this.viewWidth = viewWidth
        diagonal = computeDiagonal(viewWidth)
        viewHeight = this.viewWidth
        updateRect()
    }
}
