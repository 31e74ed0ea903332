/*
 * A multi-line text field built on a RelativeLayout. An inflated binding supplies the EditText, a
 * character counter and a container. The constructor reads styled attributes to configure these,
 * optionally adds a label either beside or above the container, and optionally adds a colored line
 * below it. Each edit passes through one TextWatcher, which refreshes the counter and reports the
 * new length to an OnTextCountChangeListener. Focus changes on the EditText fan out to a list of
 * listeners, the first of which restores the normal state on focus. Error and normal states
 * recolor the bottom line and hand the rest to an InputStateDelegate.
 */
package com.fenlarex.jalvitro.gatui.views.input

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlarex.jalvitro.gatui.views.ResIds
import unnamed.ClipUtils
import unnamed.InputContentView
import unnamed.InputStateDelegate
import unnamed.InputStateView
import unnamed.MultiInputViewBinding
import unnamed.OnTextCountChangeListener

class GatMultiInputView : RelativeLayout, InputContentView, InputStateView {

    private val binding: MultiInputViewBinding

    private val content: EditText

    /**
     * These line settings are Kotlin vals, so they must be assigned in the constructor. They are
     * read before addBottomLineIfNeeded runs because that method sizes and places the line from
     * them.
     */
    private val linePaddingLeft: Int
    private val linePaddingRight: Int
    private var lineColor: Int
    private val lineHeight: Int
    private val stateController: InputStateView

    /**
     * Used by setNumberLimit to draw the counter's denominator, so it reflects the latest
     * setContentMaxLength call.
     */
    private var maxLength: Int = 0

    /**
     * 高度
     */
    private var minLines: Int = -1

    /**
     * 文字长度统计
     */
    private var countable = true

    /**
     * label文字
     */
    private var labelText: String = ""

    /**
     * label的orientation，0表示横向，1表示竖向，和linearlayout相同
     */
    private var labelOrientation = 0
    /**
     * When positive, the label is measured as this many copies of one fixed character rather than
     * as its real text, giving every instance the same reserved label width.
     */
    private var labelMaxAvailableLength: Int = 0

    /**
     * 底部线
     */
    private var bottomLine: View? = null
    private var label: TextView? = null

    /**
     * Reused by both label builders to receive measured text bounds, so no new Rect is allocated
     * per call.
     */
    private val labelTextBounds = Rect()

    /**
     * 文字数量改变监听回调
     */
    private var onTextCountChangeListener: OnTextCountChangeListener? = null

    /**
     * focus变化回调
     */
    private var focusChangeListeners: ArrayList<View.OnFocusChangeListener>? = null


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The binding is attached to this layout immediately, and content must be assigned here
        // because every setter below reads it through getContent().
        LayoutInflater.from(context).let {
            binding = MultiInputViewBinding.inflate(it, this, true)
            content= binding.content
        }
        // Every attribute read happens before typedArray.recycle() further down; reading after
        // recycling is not allowed.
        val typedArray =
            context.obtainStyledAttributes(attrs, ResIds.Styleable.GatMultiInputView, defStyleAttr, 0)
        val maxLength =
            typedArray.getInt(ResIds.Styleable.GatMultiInputView_android_maxLength, 100)
        val hint = typedArray.getString(ResIds.Styleable.GatMultiInputView_android_hint)
        // The -1 default is never enforced on input. It is only handed to the text-count listener
        // as part of each report.
        val minLength =
            typedArray.getInteger(ResIds.Styleable.GatMultiInputView_minLength, -1)
        val clipDisabled =
            typedArray.getBoolean(ResIds.Styleable.GatMultiInputView_clipDisabled, false)
        val minLines =
            typedArray.getInt( ResIds.Styleable.GatMultiInputView_android_minLines, 5)
        val maxLines =
            typedArray.getInt(ResIds.Styleable.GatMultiInputView_android_maxLines, -1)
        val label = typedArray.getString( ResIds.Styleable.GatMultiInputView_label)
        // Visibility of the counter is set here, but the counter text is still written once by
        // setNumberLimit(0) further down whatever this flag is.
        setCountable(
            typedArray.getBoolean(ResIds.Styleable.GatMultiInputView_countable, true)
        )
        labelMaxAvailableLength =
            typedArray.getInt( ResIds.Styleable.GatMultiInputView_labelMaxAvailableLength, -1)
        val isEnabled = typedArray.getBoolean(ResIds.Styleable.GatMultiInputView_android_enabled, true)
        setEnabled(isEnabled)
        setContentMaxLength(maxLength)
        setContentHint(hint)
        setClipDisabled(clipDisabled)
        setContentMinLines(minLines)
        setContentMaxLines(maxLines)
        // Only onTextChanged does work. It reads the full current length, not the changed range,
        // so a paste of 30 characters into 10 reports 40.
        getContent()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val actualLength = getContent().text.length
                if (countable) {
                    setNumberLimit(actualLength)
                }
                // The maxLength and minLength passed here are the constructor locals captured by
                // this closure, so a later setContentMaxLength changes the counter text but not
                // these reported values.
                onTextCountChangeListener?.onTextCountChanged(
                    binding.numberLimit,
                    actualLength,
                    minLength,
                    maxLength
                )

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        if (!label.isNullOrEmpty()) {
            labelOrientation =
                typedArray.getInteger(ResIds.Styleable.GatMultiInputView_android_orientation, 0)
            // For example, with labelMaxAvailableLength 4 the measured string is four identical
            // characters, while setLabelText below still shows the real label, so a shorter label
            // keeps the same box width.
            labelText = if (labelMaxAvailableLength > 0) {
                val chars = Array(labelMaxAvailableLength) { "金" }
                chars.joinToString(separator = "") { it }
            } else {
                label
            }
            val labelBackgroundColor =
                typedArray.getColor(ResIds.Styleable.GatMultiInputView_labelBackgroundColor, 0)
            // Orientation 0 places the label beside the container; any other value places it
            // above.
            if (labelOrientation == 0) {
                addLabelBesideContent(labelBackgroundColor)
            } else {
                addLabelBelowContent(
                    typedArray.getDimensionPixelSize(
                        ResIds.Styleable.GatMultiInputView_labelPaddingTop,
                        resources.getDimensionPixelSize( ResIds.DimenRes2.input_normal_padding)
                    ),
                    typedArray.getDimensionPixelSize(
                        ResIds.Styleable.GatMultiInputView_labelPaddingBottom,
                        resources.getDimensionPixelSize( ResIds.DimenRes2.input_normal_padding)
                    ), labelBackgroundColor
                )
            }
            setLabelText(label)
        }
        // Writes the initial "0/max" text, e.g. "0/100" with the default attribute.
        setNumberLimit(0)
        // Created after the label exists, so the delegate is handed a view whose label is already
        // in place.
        stateController = InputStateDelegate(context, this, this)
        linePaddingLeft =
            typedArray.getDimensionPixelSize( ResIds.Styleable.GatMultiInputView_linePaddingLeft, 0)
        linePaddingRight =
            typedArray.getDimensionPixelSize(ResIds.Styleable.GatMultiInputView_linePaddingRight, 0)
        lineColor = typedArray.getColor(
            ResIds.Styleable.GatMultiInputView_lineColor,
            ContextCompat.getColor(context,  ResIds.ColorRes2.input_layout_line_color)
        )
        lineHeight =
            typedArray.getDimensionPixelSize( ResIds.Styleable.GatMultiInputView_lineHeight, 0)
        // Must run after lineHeight, the margins and lineColor are assigned, since addBottomLine
        // reads all four.
        addBottomLineIfNeeded()
        typedArray.recycle()
        // Replaces the EditText's own focus listener with the dispatcher before any listener is
        // registered. The default listener added next is therefore always the first one notified.
        setupContentFocusListener()
        // 添加默认的 focus 监听器来处理内容焦点变化
        addFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showNormalState()
            }
        }
    }

    /**
     * Never null once constructed, even though the constructor's call uses a safe call.
     */
    override fun getContent(): EditText {
        return content
    }

    /**
     * 获取内容文字
     */
    val contentText: String
        get() = getContent().text.toString()

    override fun getLabel(): TextView? {
        return label
    }

    /**
     * Keeps the inner EditText's enabled flag in step with this container.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        getContent().isEnabled = enabled
    }

    /**
     * The content's parent is made non-focusable so that the focus request lands on the EditText;
     * clearContentFocus restores it.
     */
    override fun requestContentFocus() {
        (getContent().parent as View?)?.let {
            it.isFocusable = false
            it.isFocusableInTouchMode = false
        }
        // The cursor is shown only while focused; clearContentFocus hides it again.
        getContent().let {
            it.isCursorVisible = true
            it.requestFocus()
        }
    }

    /**
     * Restores the configured lineColor; with lineHeight 0 there is no line and only the delegate
     * reacts.
     */
    override fun showNormalState() {
        setBottomLineBg(lineColor)
        stateController.showNormalState()
    }

    /**
     * The line turns to the error color until showNormalState is called, for example by the focus
     * listener when the field gains focus.
     */
    override fun showError(msg: String) {
        setBottomLineBg(
            ContextCompat.getColor(
                context,
                 ResIds.ColorRes2.input_layout_label_error_color
            )
        )
        stateController.showError(msg)
    }

    /**
     * Giving the parent focusability back lets it take focus, so clearing the EditText's focus
     * does not jump to another field.
     */
    override fun clearContentFocus() {
        (getContent().parent as View?)?.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
        }
        getContent().let {
            it.isCursorVisible = false
            it.clearFocus()
        }
    }

    /**
     * Same line recoloring as showError, but the delegate receives an action instead of a message.
     */
    override fun showErrorWithAction(errorAction: (() -> Unit)?) {
        setBottomLineBg(
            ContextCompat.getColor(
                context,
                 ResIds.ColorRes2.input_layout_label_error_color
            )
        )
        stateController.showErrorWithAction(errorAction)
    }

    /**
     * 是否需要支持文字数量统计
     */
    private fun setCountable(countable: Boolean) {
        this.countable = countable
        if (countable) {
            binding.numberLimit.visibility = View.VISIBLE
        } else {
            binding.numberLimit.visibility = View.GONE
        }
    }

    /**
     * 设置文字统计能够的最大文字数量
     */
    fun setContentMaxLength(maxLength: Int) {
        // The field is updated even for negative values, so the counter shows the negative number
        // while no filter is added.
        this.maxLength = maxLength
        val content = getContent()
        if (maxLength >= 0) {
            val newLengthFilter = InputFilter.LengthFilter(maxLength)
            val oldFilterList = content.filters
            if (oldFilterList == null) {
                content.filters = arrayOf(newLengthFilter)
            } else {
                // Filters already on the EditText are kept and the new LengthFilter is appended
                // after them, so each call adds one more filter.
                val list: MutableList<InputFilter> = ArrayList()
                list.addAll(oldFilterList.toList())
                list.add(newLengthFilter)
                content.filters = list.toTypedArray()
            }
        }
    }

    fun setContentHint(hint: String?) {
        getContent().hint = hint
    }

    fun setContentText(text: String?) {
        getContent().setText(text)
    }

    /**
     * Zero or negative values, such as the -1 initial field value, leave the EditText's current
     * minLines unchanged; the attribute default of 5 is applied.
     */
    fun setContentMinLines(minLines: Int) {
        this.minLines = minLines
        if (minLines > 0) {
            getContent().minLines = minLines;
        }
    }

    /**
     * The attribute default -1 means no maxLines is set, so the field keeps growing with its text.
     */
    fun setContentMaxLines(maxLines: Int) {
        if (maxLines > 0) {
            getContent().maxLines = maxLines
        }
    }


    /**
     * 底部线
     */
    private fun getBottomLine(): View? {
        return bottomLine
    }

    /**
     * 添加横线布局
     */
    private fun addBottomLine() {
        // The line's height comes from lineHeight, and margins inset it horizontally by the
        // configured paddings.
        val bottomLine = createBottomLineView()
        this.bottomLine = bottomLine
        bottomLine.id = ResIds.id.gat_input_view_line_bottom
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight)
        params.leftMargin = linePaddingLeft
        params.rightMargin = linePaddingRight
        // Anchored below the container, so the line follows the container's bottom edge whichever
        // label layout was chosen.
        params.addRule(BELOW, ResIds.id.container)
        addView(bottomLine, params)
    }

    /**
     * 仅在需要时添加底部线布局
     */
    private fun addBottomLineIfNeeded() {
        // A lineHeight of 0, the attribute default, means no line view exists, and every later
        // recolor call does nothing.
        if (lineHeight > 0) {
            addBottomLine()
        }
    }

    /**
     * 创建标签
     */
    private fun createLabelView(): TextView {
        val label = TextView(this.context)
        label.id = ResIds.id.gat_input_view_label
        label.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources
                .getDimension( ResIds.DimenRes2.gat_ui_input_view_label_text_size)
        )
        label.setTextColor(
            ContextCompat.getColor(context,  ResIds.ColorRes2.input_layout_label_text_color)
        )
        label.gravity = (Gravity.LEFT)
        label.setSingleLine()
        return label
    }

    /**
     * 创建底部线
     */
    private fun createBottomLineView(): View {
        val line = View(context)
        line.setBackgroundColor(lineColor)
        return line
    }

    /**
     * 添加label在content上面
     */
    private fun addLabelBelowContent(paddingTop: Int, paddingBottom: Int, labelBackgroundColor: Int) {
        // Despite the name, the container gets a BELOW rule on the label, so the label ends up
        // above the content.
        val label = createLabelView()
        label.setBackgroundColor(labelBackgroundColor)
        this.label = label
        val labelParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        //将label的左内边距与content的左内边距对齐，label高度为文字高度与上下内边距之和。
        label.setPadding(
            getContent().paddingLeft,
            label.paddingTop,
            label.paddingRight,
            label.paddingBottom
        )
        // Measures labelText, which may be the fixed-width placeholder, not the text that
        // setLabelText will display.
        this.label?.paint?.getTextBounds(labelText, 0, labelText.length, labelTextBounds)
        // For example, paddings of 12 and 12 px with a 40 px text height give a 66 px label; the
        // extra 2 px adds slack beyond the measured glyph bounds.
        labelParams.height = (paddingTop + paddingBottom + labelTextBounds.height() + 2)
        addView(label, labelParams)
        // Mutates the existing container params in place; the rule takes effect at the next layout
        // pass.
        val layoutParams = binding.container.layoutParams as LayoutParams
        layoutParams.addRule(BELOW, ResIds.id.gat_input_view_label)
    }

    /**
     * 添加label在content左边
     */
    fun addLabelBesideContent(defaultLabelBackgroundColor: Int) {
        // Width and height are computed from measured text instead of left to WRAP_CONTENT, so the
        // label keeps a fixed size.
        val label = createLabelView()
        this.label = label
        label.setBackgroundColor(defaultLabelBackgroundColor)
        val labelParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val sidePadding =
            resources.getDimensionPixelSize( ResIds.DimenRes2.input_normal_padding)
        val topPadding =
            resources.getDimensionPixelSize( ResIds.DimenRes2.gat_ui_input_view_label_padding_top)
        val bottomPadding =
            resources.getDimensionPixelSize( ResIds.DimenRes2.gat_ui_input_view_label_padding_bottom)
        this.label?.paint?.getTextBounds(labelText, 0, labelText.length, labelTextBounds)
        // For example, a 16 px side padding and 120 px text width give 16*2+120+2 = 154 px.
        labelParams.width = (sidePadding * 2 + labelTextBounds.width() + 2)
        labelParams.height = (topPadding + bottomPadding + labelTextBounds.height() + 2)
        addView(label, labelParams)
        // Zeroes the EditText's left padding and gives it the label's top padding, so its first
        // line lines up with the label text.
        getContent().setPadding(0, topPadding, getContent().paddingRight, getContent().paddingBottom)
        label.setPadding(sidePadding, topPadding, label.paddingRight, label.paddingBottom)
        val layoutParams = binding.container.layoutParams as LayoutParams
        // Both END_OF and RIGHT_OF are added so placement follows the label in either rule set.
        layoutParams.addRule(END_OF, ResIds.id.gat_input_view_label)
        layoutParams.addRule(RIGHT_OF, ResIds.id.gat_input_view_label)
    }

    /**
     * Does nothing if no label was created because the label attribute was empty.
     */
    fun setLabelText(labelText: CharSequence?) {
        label?.text = labelText
    }

    private fun setBottomLineBg(color: Int) {
        getBottomLine()?.setBackgroundColor(color)
    }

    /**
     * Produces text like "12/100" from the current length and the maxLength field.
     */
    private fun setNumberLimit(length: Int) {
        binding.numberLimit.text = String.format("%d/%d", length, maxLength)
    }

    /**
     * False leaves the EditText's default clipboard behavior untouched; nothing here re-enables
     * it.
     */
    private fun setClipDisabled(clipDisabled: Boolean) {
        if (clipDisabled) {
            ClipUtils.disableClip(getContent())
        }
    }

    /**
     * 设置文本字数监听
     */
    fun setOnTextCountChangeListener(listener: OnTextCountChangeListener) {
        onTextCountChangeListener = listener
    }

    /**
     * 设置内容焦点变化监听器
     */
    private fun setupContentFocusListener() {
        // Any listener set directly on the EditText later would replace this dispatcher and stop
        // the list below from being notified.
        getContent().onFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
            dispatchFocusChange(view, hasFocus)
        }
    }

    /**
     * 添加自定义焦点监听器
     */
    fun addFocusChangeListener(listener: OnFocusChangeListener) {
        // The list is created lazily on the first registration; listeners are never removed and
        // duplicates are kept.
        if (focusChangeListeners == null) {
            focusChangeListeners = ArrayList()
        }
        focusChangeListeners?.add(listener)
    }

    /**
     * 分发焦点变化事件
     */
    private fun dispatchFocusChange(view: View, hasFocus: Boolean) {
        // 通知自定义监听器
        focusChangeListeners?.forEach {
            // Listeners run in registration order and receive the EditText, not this container, as
            // the view.
            it.onFocusChange(view, hasFocus)
        }
    }
}
