/*
 * An EditText that hides its own rendering and instead paints a row of rounded boxes, one per
 * allowed character, drawing each typed character or a dot in its box. Box width and spacing are
 * fixed fractions of the view width, and onMeasure forces the height to one box. The constructor
 * caps input length with a LengthFilter, then registers the view as its own TextWatcher. Each edit
 * caches the text and redraws, and onDraw reads that cache.
 */
package com.fenlarex.jalvitro.gatui.views.input

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.fenlarex.jalvitro.gatui.views.ResIds

/**
 * 按位分格显示的数字输入框
 *
 */
class GatNumberPinView : androidx.appcompat.widget.AppCompatEditText, TextWatcher {
    private val tag = "GatNumberPinView"
    /**
     * Used as the box count and length cap when the passwordLength attribute is absent.
     */
    private val defaultLength = 6
    private var textLength = 0
    private var pinText: String = ""
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var circleRadius = 8f
    private val rect = RectF()
    private val textBounds = Rect()
    /**
     * Box width is 53/343 and spacing 5/343 of the view width. With six boxes, 6*53 + 5*5 = 343,
     * so the row exactly fills the width.
     */
    private val ratios = createRatios()
    private val passwordLength: Int
    private var rectDefaultColor: Int
    private var borderDefaultColor: Int
    private var rectErrorColor: Int
    private var borderErrorColor: Int
    private val rectRadius: Float
    private val strokeWidth: Float

    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val styledAttributes =
            context.obtainStyledAttributes(attrs, ResIds.Styleable.GatNumberPinView, 0, 0)
        passwordLength = styledAttributes.getInt(
            ResIds.Styleable.GatNumberPinView_passwordLength,
            defaultLength
        )
        circleRadius = styledAttributes.getDimension(
            ResIds.Styleable.GatNumberPinView_circleRadius,
            resources.getDimension(ResIds.DimenRes2.gat_ui_number_pin_circle_radius)
        )
        val inputType = styledAttributes.getInt(
            ResIds.Styleable.GatNumberPinView_android_inputType,
            InputType.TYPE_CLASS_NUMBER
        )
        styledAttributes.recycle()
        // The view draws no cursor of its own, so the EditText's cursor is turned off.
        this.isCursorVisible = false
        // Existing filters are kept and the length cap is appended, which keeps textLength no
        // larger than the number of drawn boxes.
        if (passwordLength >= 0) {
            val newLengthFilter = InputFilter.LengthFilter(passwordLength)
            val oldFilterList = this.filters
            if (oldFilterList == null) {
                this.filters = arrayOf(newLengthFilter)
            } else {
                val list: MutableList<InputFilter> = ArrayList()
                list.addAll(oldFilterList.toList())
                list.add(newLengthFilter)
                this.filters = list.toTypedArray()
            }
        }
        rectDefaultColor = ContextCompat.getColor(
            context,
             ResIds.ColorRes2.color_gat_ui_gat_number_pin_view_rect_paint_default_color
        )
        borderDefaultColor = ContextCompat.getColor(
            context,
            ResIds.ColorRes2.color_gat_ui_gat_number_pin_view_border_paint_default_color
        )
        rectErrorColor = ContextCompat.getColor(
            context,
             ResIds.ColorRes2.color_gat_ui_gat_number_pin_view_rect_paint_error_color
        )
        borderErrorColor = ContextCompat.getColor(
            context,
            ResIds.ColorRes2.color_gat_ui_gat_number_pin_view_border_paint_error_color
        )
        rectRadius =
            context.resources.getDimension(ResIds.DimenRes2.gat_ui_gat_number_pin_view_rect_radius)
        // Needs the default colors above to be loaded first.
        updateColors()
        borderPaint.style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension( ResIds.DimenRes2.dp_1)
        borderPaint.strokeWidth =
            context.resources.getDimension( ResIds.DimenRes2.dp_1)
        textPaint.textSize = this.textSize
        textPaint.color = this.textColors.defaultColor
        this.inputType = inputType
        showSoftInputOnFocus = true
        isFocusable = true
        isFocusableInTouchMode = true
        // Asks for focus at construction so typing goes to this view.
        requestFocus()
        addTextChangedListener(this)

    }


    fun createRatios(): Pair<Float, Float> {
        return ((53.0f / 343.0f) to (5.0f / 343.0f))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    public override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // The super<AppCompatEditText> qualifier is required because TextWatcher declares a method
        // with the same signature.
        super<AppCompatEditText>.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Caches the text for onDraw and redraws. It also requests focus again so input keeps
        // coming to this view.
        textLength = text.toString().length
        pinText = text.toString()
        this.invalidate()
        requestFocus()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * super.onDraw is not called, so the only visible content is what this method paints.
     */
    override fun onDraw(canvas: Canvas) {
        val length = passwordLength
        val rectWidth = ratios.first * width
        val rectSpacing = ratios.second * width
        // For example, a 686 px wide view gives 106 px boxes, 10 px gaps and boxes 100 px tall.
        val rectHeight = rectWidth * (50f / 53f)
        rect.setEmpty()
        for (i in 0 until length) {
            val start = i * rectWidth + i * rectSpacing
            rect.set(start, 0f, start + rectWidth, rectHeight)
            // 绘制圆角矩形的背景填充

            canvas.drawRoundRect(rect, rectRadius, rectRadius, rectPaint)
            // 绘制圆角矩形的边框
            rect.inset(strokeWidth, strokeWidth)
            // The inset pulls the border path in by one stroke width so the stroke stays inside
            // the filled box.
            canvas.drawRoundRect(rect, rectRadius, rectRadius, borderPaint)
        }
        // The boxes share one vertical position, so the last box's center serves for every
        // character.
        val textY = rect.centerY()
        textBounds.setEmpty()
        val top = textPaint.fontMetrics.top
        val bottom = textPaint.fontMetrics.bottom
        for (r in 0 until textLength) {
            val textX = r * rectWidth + r * rectSpacing + rectWidth * 0.5f
            // Subtracting half of top and bottom centers the font's full vertical extent on the
            // box center.
            val baseline = rect.centerY() - top / 2 - bottom / 2
            // Dots replace the characters when inputType includes the text-password variation
            // bits or is the number-password variation.
            if ((inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                ((inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER &&
                    (inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
                canvas.drawCircle(textX, textY, circleRadius, dotPaint)
            } else {
                val text = "" + pinText[r]
                textPaint.getTextBounds(text, 0, text.length, textBounds)
                // Offsets by the glyph's own bounds center so each character sits centered
                // horizontally in its box.
                canvas.drawText(text, textX - textBounds.centerX(), baseline, textPaint)
            }
        }
    }

    /**
     * First measures normally to learn the width, then measures again with the height fixed
     * exactly to one box, e.g. 100 px for a 686 px width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val rectWidth = ratios.first * measuredWidth
        val rectHeight = rectWidth* (50f/53f)
        super.onMeasure(widthMeasureSpec,
            MeasureSpec.makeMeasureSpec((rectHeight).toInt(), MeasureSpec.EXACTLY))
    }

    /**
     * Applies only the default fill and border colors and triggers a redraw.
     */
    fun updateColors() {
        rectPaint.color = rectDefaultColor
        borderPaint.color = borderDefaultColor
        invalidate()
    }
}
