/*
 * Button that reads radius, half-radius, border width and border color from XML and passes them to
 * a RoundedCornerDrawer. That drawer is called around each draw and is given the measured size
 * after each layout. An optional type attribute or gradient flag picks one of four background
 * selectors and a matching text color list, and setButtonType applies the same lookups later.
 */
package com.fenlarex.jalvitro.gatui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import unnamed.RoundedCornerDrawer

/**
 * 通用按钮（支持圆角，支持边框）
 */
class RoundButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    private val roundHelper = RoundedCornerDrawer()
    /**
     * Holds -1 when the buttonType attribute is absent; it is set only in init.
     */
    private var buttonType: Int = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, ResIds.Styleable.RoundButton, defStyleAttr, 0)
        val radius = ta.getDimension(ResIds.Styleable.RoundButton_radius, 0f)
        val halfRadius = ta.getBoolean(ResIds.Styleable.RoundButton_halfRadius, false)
        val borderWidth = ta.getDimension(ResIds.Styleable.RoundButton_borderWidth, 0f)
        val borderColor = ta.getColor(ResIds.Styleable.RoundButton_borderColor, Color.TRANSPARENT)
        val useGradientBg = ta.getBoolean(ResIds.Styleable.RoundButton_useGradientBg, false)
        buttonType = ta.getInt(ResIds.Styleable.RoundButton_buttonType, -1)

        val backgroundRes = getBackgroundResource(buttonType)
        // Without a type or the gradient flag, the XML or theme background and text color stay as
        // they are. With useGradientBg true and no type, -1 falls to the else branches and gets
        // the main selector and main text color.
        if (useGradientBg || buttonType != -1) {
            setBackgroundResource(backgroundRes)
            val textColor = getTextColorStateList(buttonType)
            setTextColor(textColor)
        }
        // Recycled only after the last attribute read, since a recycled TypedArray must not be
        // read again.
        ta.recycle()
        roundHelper.setBorderColor(borderColor)
        roundHelper.setBorderWidth(borderWidth)
        roundHelper.setCornerRadius(radius)
        roundHelper.setHalfCircle(halfRadius)
    }

    /**
     * Maps 0–3 to their selectors; any other value, for example 7 or -1, gets the main gradient
     * selector.
     */
    fun getBackgroundResource(buttonType: Int): Int {
        return when (buttonType) {
            Companion.ROUND_BUTTOM_TYPE_MAIN -> ResIds.DrawableRes2.gat_ui_gradient_background_selector
            Companion.ROUND_BUTTOM_TYPE_AUXILIARY_ONE -> ResIds.DrawableRes2.round_button_type_auxiliary_one_selector
            Companion.ROUND_BUTTOM_TYPE_AUXILIARY_TWO -> ResIds.DrawableRes2.round_button_type_auxiliary_two_selector
            Companion.ROUND_BUTTOM_TYPE_STICKY_BOTTOM -> ResIds.DrawableRes2.round_button_type_sticky_bottom_selector
            else -> ResIds.DrawableRes2.gat_ui_gradient_background_selector
        }
    }

    /**
     * Mirrors getBackgroundResource: values outside 0–3 get the main text color list.
     */
    fun getTextColorStateList(buttonType: Int): ColorStateList? {
        return when (buttonType) {
            Companion.ROUND_BUTTOM_TYPE_MAIN -> ContextCompat.getColorStateList(
                context, ResIds.ColorRes2.round_button_main_type_text_color
            )

            Companion.ROUND_BUTTOM_TYPE_AUXILIARY_ONE -> ContextCompat.getColorStateList(
                context, ResIds.ColorRes2.round_button_auxiliary_type_one_text_color
            )

            Companion.ROUND_BUTTOM_TYPE_AUXILIARY_TWO -> ContextCompat.getColorStateList(
                context, ResIds.ColorRes2.round_button_auxiliary_type_two_text_color
            )

            Companion.ROUND_BUTTOM_TYPE_STICKY_BOTTOM -> ContextCompat.getColorStateList(
                context, ResIds.ColorRes2.round_button_sticky_bottom_text_color
            )

            else -> ContextCompat.getColorStateList(
                context,
                ResIds.ColorRes2.round_button_main_type_text_color
            )
        }
    }

    /**
     * The helper's draw runs before the button paints itself and restore runs after, so every draw
     * call is paired with a restore on the same canvas.
     */
    override fun draw(canvas: Canvas) {
        roundHelper.draw(canvas)
        super.draw(canvas)
        roundHelper.restore(canvas)
    }

    /**
     * The helper receives the measured size after every layout, so the corners follow size
     * changes.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        roundHelper.onSizeChanged(measuredWidth, measuredHeight)
    }

    /**
     * 设置按钮类型
     *
     * @param buttonType 0：主要，1：辅助一，2：辅助二，3：吸底；
     */
    fun setButtonType(buttonType: Int) {
        // Unlike init there is no -1 check here, so any value is applied at once, and unknown
        // values get the main styling.
        val backgroundRes = getBackgroundResource(buttonType)
        val textColor = getTextColorStateList(buttonType)
        setBackgroundResource(backgroundRes)
        setTextColor(textColor)
    }

    /**
     * Only these four values are matched by the two lookups.
     */
    companion object {
        const val ROUND_BUTTOM_TYPE_MAIN: Int = 0
        const val ROUND_BUTTOM_TYPE_AUXILIARY_ONE: Int = 1
        const val ROUND_BUTTOM_TYPE_AUXILIARY_TWO: Int = 2
        const val ROUND_BUTTOM_TYPE_STICKY_BOTTOM: Int = 3
    }
}
