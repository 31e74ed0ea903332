/*
 * Button whose corner radius, shadow, border, divider and outline settings all live in one
 * LayoutHelper built from the same constructor arguments and this view. The public setters and
 * properties only forward to that helper. The border, divider, hideRadiusSide and
 * showBorderOnlyBeforeL setters also call invalidate; the radius, shadow and outline setters do
 * not. The helper also adjusts measuring, is told each size change and draws over the content in
 * dispatchDraw.
 */
package com.fenlarex.jalvitro.gatui.views.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import unnamed.LayoutHelper
import unnamed.ViewStyler

class GatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Declared before the init block, so it already exists when init queries it; Kotlin runs
     * property initializers and init blocks in declaration order.
     */
    private val shapeHelper = LayoutHelper(
        context, attrs, defStyleAttr, this
    )

    init {
        // ViewStyler is applied only when the helper reports styling enabled for these attributes.
        if (shapeHelper.isStyleEnabled()) {
            ViewStyler.apply(this)
        }
    }

    fun setRadius(radius: Int) {
        shapeHelper.setRadius(radius)
    }

    fun setRadiusAndShadow(radius: Int, shadowElevation: Int, shadowAlpha: Float) {
        shapeHelper.setRadiusAndShadow(radius, shadowElevation, shadowAlpha)
    }

    fun setRadius(radius: Int, hideRadiusSide: Int) {
        shapeHelper.setRadius(radius, hideRadiusSide)
    }

    fun setRadiusAndShadow(
        radius: Int, hideRadiusSide: Int, shadowElevation: Int, shadowAlpha: Float
    ) {
        shapeHelper.setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowAlpha)
    }

    /**
     * Unlike the shadow properties below, setting this redraws the view at once through
     * invalidate.
     */
    var hideRadiusSide
        get() = shapeHelper.getHideRadiusSide()
        set(hideRadiusSide) {
            shapeHelper.setHideRadiusSide(hideRadiusSide)
            invalidate()
        }
    val radius
        get() = shapeHelper.getRadius()
    var shadowAlpha
        get() = shapeHelper.getShadowAlpha()
        set(shadowAlpha) {
            shapeHelper.setShadowAlpha(shadowAlpha)
        }
    var shadowElevation
        get() = shapeHelper.getShadowElevation()
        set(shadowElevation) {
            shapeHelper.setShadowElevation(shadowElevation)
        }

    /**
     * Dividers and border are drawn after super.dispatchDraw, so they paint over the button's
     * content, with the border last and on top.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        shapeHelper.drawDividers(canvas, width, height)
        shapeHelper.drawBorder(canvas)
    }

    /**
     * Measures in up to two passes. The helper first rewrites the incoming specs and super
     * measures with them. handleMinWidth and handleMinHeight then receive each spec together with
     * the resulting measured size. A second super.onMeasure runs only when either returned value
     * differs from the spec passed in, and it takes those returned values as its specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMeasureSpec = shapeHelper.getWidthMeasureSpec(widthMeasureSpec)
        val heightMeasureSpec = shapeHelper.getHeightMeasureSpec(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = shapeHelper.handleMinWidth(widthMeasureSpec, measuredWidth)
        val measuredHeight = shapeHelper.handleMinHeight(heightMeasureSpec, measuredHeight)
        if (widthMeasureSpec != measuredWidth || heightMeasureSpec != measuredHeight) {
            super.onMeasure(measuredWidth, measuredHeight)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Passes each new width and height to the helper after super has recorded them.
        shapeHelper.onSizeChanged(w, h)
    }

    fun setBorderColor(@ColorInt borderColor: Int) {
        shapeHelper.setBorderColor(borderColor)
        invalidate()
    }

    fun setBorderWidth(borderWidth: Int) {
        shapeHelper.setBorderWidth(borderWidth)
        invalidate()
    }

    fun setBottomDividerAlpha(dividerAlpha: Int) {
        shapeHelper.setBottomDividerAlpha(dividerAlpha)
        invalidate()
    }

    fun setLeftDividerAlpha(dividerAlpha: Int) {
        shapeHelper.setLeftDividerAlpha(dividerAlpha)
        invalidate()
    }

    fun setOutlineExcludePadding(outlineExcludePadding: Boolean) {
        shapeHelper.setOutlineExcludePadding(outlineExcludePadding)
    }

    fun setOutlineInset(left: Int, top: Int, right: Int, bottom: Int) {
        shapeHelper.setOutlineInset(left, top, right, bottom)
    }

    fun setRightDividerAlpha(dividerAlpha: Int) {
        shapeHelper.setRightDividerAlpha(dividerAlpha)
        invalidate()
    }

    fun setShowBorderOnlyBeforeL(showBorderOnlyBeforeL: Boolean) {
        shapeHelper.setShowBorderOnlyBeforeL(showBorderOnlyBeforeL)
        invalidate()
    }

    fun setTopDividerAlpha(dividerAlpha: Int) {
        shapeHelper.setTopDividerAlpha(dividerAlpha)
        invalidate()
    }

    fun setUseThemeGeneralShadowElevation() {
        shapeHelper.setUseThemeGeneralShadowElevation()
    }

}
