/*
 * Builds a label and content row from GatItemBinding, with an optional arrow, a red point and a
 * divider below the container. All styling comes from GatItemView attributes that init reads once.
 * The divider is a plain View, added only when lineHeight is positive. onMeasure adds that same
 * height to the title's height. Later setters change texts and visibilities but never re-create
 * the divider.
 */
package com.fenlarex.jalvitro.gatui.views.item

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.fenlarex.jalvitro.gatui.views.ResIds
import unnamed.GatItemBinding

class GatItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = GatItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 分割线高度
     */
    var lineHeight = 0.0f

    init {
        val t = context.obtainStyledAttributes(attrs, ResIds.Styleable.GatItemView, defStyleAttr, 0)
        val showArrow = t.getBoolean(ResIds.Styleable.GatItemView_showArrow, false)
        val labelMaxLength = t.getInt(ResIds.Styleable.GatItemView_labelMaxLength, -1)
        val label = t.getText(ResIds.Styleable.GatItemView_label)
        val contentText = t.getText(ResIds.Styleable.GatItemView_contentText)
        lineHeight = t.getDimension(ResIds.Styleable.GatItemView_lineHeight, 0.0f)
        val lineColor = t.getColor(
            ResIds.Styleable.GatItemView_lineColor,
            ContextCompat.getColor(context, ResIds.Color.color_gat_ui_item_view_line_default)
        )
        val arrowRes = t.getString(ResIds.Styleable.GatItemView_arrowRes)
        val lineAlignLabel = t.getBoolean(ResIds.Styleable.GatItemView_lineAlignLabel, false)
        var linePaddingLeft = t.getDimensionPixelSize(ResIds.Styleable.GatItemView_linePaddingLeft, 0)
        var linePaddingRight = t.getDimensionPixelSize(ResIds.Styleable.GatItemView_linePaddingRight, 0)
        t.recycle()
        // The default is -1, so the cap applies only when the attribute is set above zero. For
        // example, 10 limits the title to 10 characters.
        if (labelMaxLength > 0) {
            binding.title.apply {
                val limit = labelMaxLength
                if (limit >= 0) {
                    val inputFilter: InputFilter = InputFilter.LengthFilter(limit)
                    // Appends the length filter to the title's existing filters rather than
                    // replacing them.
                    var array = filters
                    if (array == null) {
                        array = arrayOf(inputFilter)
                    } else {
                        val r = array
                        val l = ArrayList<InputFilter>()
                        l.addAll(r)
                        l.add(inputFilter)
                        array = l.toTypedArray<InputFilter>()
                    }
                    filters = array
                }
            }
        }

        setLabel(label)
        setContentText(contentText)
        if (showArrow) {
            binding.icon.visibility = VISIBLE
        } else {
            binding.icon.visibility = GONE
        }
        // A non-empty arrowRes shows the icon and sets its text even when showArrow is false.
        if (!arrowRes.isNullOrEmpty()) {
            binding.icon.visibility = VISIBLE
            binding.icon.text = arrowRes
        }
        // When true, the divider margins come from the default item padding dimens and the
        // linePaddingLeft and linePaddingRight attributes are ignored.
        if (lineAlignLabel) {
            linePaddingLeft =
                resources.getDimensionPixelSize(ResIds.Dimen.gat_ui_item_view_default_padding_left)
            linePaddingRight =
                resources.getDimensionPixelSize(ResIds.Dimen.gat_ui_item_view_default_padding_right)
        }
        if (lineHeight > 0) {
            val view = View(context)
            view.setBackgroundColor(lineColor)
            val layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, lineHeight.toInt())
            layoutParams.leftMargin = linePaddingLeft
            layoutParams.rightMargin = linePaddingRight
            // Anchors the divider relative to the view with id container.
            layoutParams.addRule(3, ResIds.Id.container)
            addView(view, layoutParams)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Width is always the spec size. If the height mode is not EXACTLY, the height is the
        // title's measured height plus the truncated lineHeight, so a 48px title with lineHeight
        // 1.5 gives 49. The content text does not add to this height.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            if (heightMode != MeasureSpec.EXACTLY) {
                // 当前高度没有限制，需要计算高度
                val newHeight = binding.title.measuredHeight + lineHeight.toInt()
                newHeight
            } else {
                //使用限制的高度，无需计算
                heightSize
            }
        )
    }

    fun setArrowClickListener(l: OnClickListener) {
        binding.icon.setOnClickListener(l)
    }

    fun setRedPointVisibility(showRedPoint: Boolean) {
        if (showRedPoint) {
            binding.redPoint.visibility = VISIBLE
        } else {
            binding.redPoint.visibility = GONE
        }
    }

    /**
     * Has the same effect as the showArrow attribute and leaves the arrow text unchanged.
     */
    fun setArrawVisibility(showArrow: Boolean) {
        if (showArrow) {
            binding.icon.visibility = VISIBLE
        } else {
            binding.icon.visibility = GONE
        }
    }

    fun setLabel(label: CharSequence?) {
        binding.title.text = label
    }

    fun setContentText(contentString: CharSequence?) {
        binding.content.text = contentString
    }

}
