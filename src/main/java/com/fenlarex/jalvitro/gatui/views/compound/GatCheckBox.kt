/*
 * Custom-drawn switch: a rounded track and a white shadowed circle that slides between the left
 * and right inner edges. All sizes come from dimension resources, and the initial checked and
 * enabled states come from XML attributes. A click runs toggle, then setChecked, which swaps the
 * track color, animates circleCenterX for 100 ms and notifies the listener. onDraw reads checked
 * and circleCenterX, and onMeasure fixes the view at the track size.
 */
package com.fenlarex.jalvitro.gatui.views.compound

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.fenlarex.jalvitro.gatui.views.ResIds

class GatCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Corner radius shared by the filled track and the inner border rectangle.
     */
    private val outerRectRadius = resources
        .getDimension(ResIds.DimenRes2.gat_ui_check_box_outer_rect_radius)
    private val outerRect = RectF()

    /**
     * Track fill, recolored by applyCheckedColor and applyUncheckedColor.
     */
    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circleRadius = resources
        .getDimension(ResIds.DimenRes2.gat_ui_check_box_circle_radius)

    /**
     * Fills the circle in white, with a shadow layer set in init.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Shared by the inner border and the circle outline; onDraw resets its width before each use.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val outerStrokeWidth: Float
    private val circleStrokeWidth: Float
    private val innerRect: RectF
    private val outerWidth: Float
    private val outerHeight: Float
    /**
     * Ends of the circle's travel, one radius inside innerRect. With innerRect left 2, right 38
     * and radius 10, they are 12 and 28.
     */
    private var uncheckedCenterX: Float
    private var checkedCenterX: Float

    // varies between uncheckedCenterX and checkedCenterX
    private var circleCenterX: Float
    private var circleCenterY: Float

    // register listener which will be called when checked state has changed
    private var checkedChangeListener: OnCheckedChangeListener? = null

    private var checked: Boolean

    init {
        outerStrokeWidth = getResources().getDimension(ResIds.DimenRes2.gat_ui_check_box_outer_rect_stoke_width)
        circleStrokeWidth = getResources().getDimension(ResIds.DimenRes2.gat_ui_check_box_circle_stoke_width)
        innerRect = RectF()
        outerWidth = getResources().getDimension(ResIds.DimenRes2.gat_ui_check_box_outer_width)
        outerHeight = getResources().getDimension(ResIds.DimenRes2.gat_ui_check_box_outer_height)

        // Shadow layers on shapes are not drawn with hardware acceleration on older API levels, so
        // the view renders in software.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null)

        outerPaint.color = ContextCompat.getColor(context, ResIds.ColorRes2.color_gat_ui_check_box_outer_unchecked)
        // 外边框初始化
        outerRect.set(0f, 0f, outerWidth, outerHeight)

        // 初始化内边框
        innerRect.set(outerRect)

        // Shrinks the rectangle by the stroke width on every side: a 40×24 outer rect with a
        // stroke of 2 gives (2, 2, 38, 22).
        innerRect.inset(outerStrokeWidth, outerStrokeWidth)

        strokePaint.strokeWidth = getResources().getDimension(ResIds.DimenRes2.gat_ui_check_box_outer_rect_stoke_width)
        strokePaint.color = ContextCompat.getColor(context, ResIds.ColorRes2.color_gat_ui_check_box_circle_stroke)
        strokePaint.style = Paint.Style.STROKE

        uncheckedCenterX = innerRect.left + circleRadius
        checkedCenterX = innerRect.right - circleRadius
        shadowPaint.color = Color.WHITE
        // Overwritten below by whichever branch matches the initial checked state.
        circleCenterX = circleRadius + innerRect.left
        circleCenterY = outerRect.centerY()

        shadowPaint.setShadowLayer(
            getResources().getDimension(ResIds.DimenRes2.gat_ui_check_box_shadow_radius),
            getResources().getDimension(ResIds.DimenRes2.gat_ui_check_box_shadow_x),
            getResources().getDimension(ResIds.DimenRes2.gat_ui_check_box_shadow_y),
            ContextCompat.getColor(context, ResIds.ColorRes2.color_gat_ui_check_box_shadow_layer)
        )

        val typedArray = context.obtainStyledAttributes(attrs, ResIds.Styleable.GatCheckBox, defStyleAttr, 0)
        checked = typedArray.getBoolean(ResIds.Styleable.GatCheckBox_android_checked, false)

        val enabled = typedArray.getBoolean(ResIds.Styleable.GatCheckBox_android_enabled, true)
        typedArray.recycle()

        // Makes touches reach performClick, which is where toggling happens.
        isClickable = true
        // The initial state is applied without animation and without a callback, since no listener
        // can be registered yet.
        if (checked) {
            circleCenterX = checkedCenterX
            applyCheckedColor()
        } else {
            circleCenterX = uncheckedCenterX
            applyUncheckedColor()
        }

        // Goes through the overridden setEnabled, so a disabled box starts at 0.3 alpha.
        isEnabled = enabled
    }

    /**
     * Creates a new animator on each call that moves the circle from the unchecked end to the
     * checked end over 100 ms. It invalidates every frame so that onDraw picks up the new
     * circleCenterX.
     */
    private fun animateChecked() {
        val checkedAnimator = ValueAnimator()
        checkedAnimator.setFloatValues(uncheckedCenterX, checkedCenterX)
        checkedAnimator.setDuration(100)
        checkedAnimator.addUpdateListener { animation: ValueAnimator? ->
            circleCenterX = animation!!.animatedValue as Float
            Log.e("animateChecked", circleCenterX.toString())
            invalidate()
        }
        checkedAnimator.start()
    }

    /**
     * Same as animateChecked, but in the opposite direction.
     */
    private fun animateUnchecked() {
        val checkedAnimator = ValueAnimator()
        checkedAnimator.setFloatValues(checkedCenterX, uncheckedCenterX)
        checkedAnimator.setDuration(100)
        checkedAnimator.addUpdateListener { animation: ValueAnimator? ->
            circleCenterX = animation!!.animatedValue as Float
            Log.e("animateUnchecked", circleCenterX.toString())
            invalidate()
        }
        checkedAnimator.start()
    }

    /**
     * 是否已选中
     *
     * @return 选中:true:
     */
    fun isChecked(): Boolean {
        return this.checked
    }

    private fun applyCheckedColor() {
        outerPaint.setColor(ContextCompat.getColor(context, ResIds.ColorRes2.color_gat_ui_check_box_outer_checked))
    }

    private fun applyUncheckedColor() {
        outerPaint.setColor(ContextCompat.getColor(context, ResIds.ColorRes2.color_gat_ui_check_box_outer_unchecked))
    }

    fun toggle() {
        this.setChecked(!checked)
    }

    /**
     * Paints in order: the filled track, then the inner border only when unchecked, then the
     * circle's shadowed fill with its outline on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //外边框
        canvas.drawRoundRect(outerRect, outerRectRadius, outerRectRadius, outerPaint)

        if (!checked) {
            strokePaint.strokeWidth = outerStrokeWidth
            // 圆边框
            canvas.drawRoundRect(innerRect, outerRectRadius, outerRectRadius, strokePaint)
        }

        // Set again before the circle outline because the inner border above changed the shared
        // paint's width.
        strokePaint.strokeWidth = circleStrokeWidth
        // 内圆
        canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, shadowPaint)
        canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, strokePaint)
    }

    /**
     * Ignores the parent's constraints and always asks for the exact track size, with fractions
     * truncated: 40.6 px becomes 40.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(outerWidth.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(outerHeight.toInt(), MeasureSpec.EXACTLY)
        )
    }

    /**
     * Toggles before super.performClick, so click listeners already see the new state. View does
     * not perform clicks while disabled.
     */
    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    /**
     * 设置选中
     *
     * @param checked 设置选中
     */
    fun setChecked(checked: Boolean) {
        // Setting the current state again does nothing: no recolor, no animation and no callback.
        if (this.checked == checked) return

        this.checked = checked
        if (checked) {
            applyCheckedColor()
            animateChecked()
        } else {
            applyUncheckedColor()
            animateUnchecked()
        }

        // Fires with the new value after the color is changed and the animation has started,
        // whether the change came from a click or from code.
        checkedChangeListener?.onCheckedChanged(checked)
    }

    /**
     * 设置是否选中监听事件
     *
     * @param listener 监听事件回调
     */
    fun setCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.checkedChangeListener = listener
    }

    /**
     * Only the appearance is changed here; the enabled flag itself is kept by View.
     */
    override fun setEnabled(enabled: Boolean) {
        alpha = if (enabled) 1f else 0.3f
        super.setEnabled(enabled)
    }

    /**
     * Interface definition for a callback to be invoked when the checked state of a compound button
     * changed.
     */
    interface OnCheckedChangeListener {
        /**
         * Called when the checked state of a compound button has changed.
         * @param checked true:选中
         */
        fun onCheckedChanged(checked: Boolean)
    }
}
