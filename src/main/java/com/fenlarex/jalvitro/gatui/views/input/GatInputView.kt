/*
 * Builds a single-line input field inside a RelativeLayout: an optional label to the left or
 * above, a trailing icon-font view, optional divider lines, and an optional extra view pinned to
 * the right. The constructor reads styled attributes in a fixed order: length, hint, text,
 * clipboard, label, enabled state, background and content type, then input type and watchers, then
 * lines and the state delegate. The content type decides the input class, the extra input filters
 * and the icon's job: a password field toggles visibility, and every other type empties the field.
 * Focus changes on the EditText pass through one listener. It first notifies registered listeners
 * and then either formats a decimal value or shows or hides the icon. Normal and error states are
 * forwarded to InputStateDelegate, and then the bottom line is recoloured.
 */
package com.fenlarex.jalvitro.gatui.views.input

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.fenlarex.jalvitro.gatui.views.IconFontView
import com.fenlarex.jalvitro.gatui.views.ResIds
import unnamed.ClearButtonWatcher
import unnamed.ClipUtils
import unnamed.DecimalInputFilter
import unnamed.GatInputBinding
import unnamed.InputLayout
import unnamed.InputState
import unnamed.InputStateDelegate
import unnamed.NumericInputWatcher
import unnamed.TextCountListener
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

// GatInputView 输入视图的支持样式配置
// 1、label/无label（label在左侧）
// 2、label/无label（label在顶部）
// 3、支持其他view（放在右侧）
// 4、错误view
// 5、设置相关样式
// 6、回调
class GatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr), InputState, InputLayout {

    /**
     * Inflated with attachToParent set, so the container, icon and EditText are already children
     * before init runs; icon and contentEditText below are taken from this binding.
     */
    private val binding: GatInputBinding = GatInputBinding.inflate(LayoutInflater.from(context), this, true)

    private val icon: IconFontView = binding.icon
    private val contentEditText: EditText = binding.content

    /**
     * Filled in by init; labelOrientation 0 means a left label and any other value a top label.
     */
    private var labelCharCount: Int = 0
    private var labelOrientation: Int = 0
    private var labelText: String = ""

    /**
     * Read from attributes in init and needed by addLinesIfNeeded, so they must be assigned before
     * that call.
     */
    private val lineMarginLeft: Int
    private val lineMarginRight: Int
    private var lineColor: Int
    private val lineHeight: Int
    private val lineOnlyBottom: Boolean
    /**
     * Stay null when no label was given, when onFinishInflate finds no extra child, or when
     * lineHeight is zero; later code reaches them only through safe calls.
     */
    private var labelView: TextView? = null
    private var otherView: View? = null
    private var bottomLine: View? = null

    private val stateDelegate: InputState

    private val iconResetText: Int = ResIds.StringRes.icon_font_reset
    private val iconEyesOpenText: Int = ResIds.StringRes.icon_font_eyes_open
    private val iconEyesClosedText: Int = ResIds.StringRes.icon_font_eyes_closed
    /**
     * Strips every space, so a field showing "12 34" yields "1234", while contentTextLength counts
     * the spaces and gives 5.
     */
    val contentText: String
        get() = contentTextNotFormatted.replace(" ", "")
    private val contentTextLength: Int
        get() = contentTextNotFormatted.length
    private val contentTextNotFormatted: String
        get() = contentEditText.text?.toString() ?: ""
    private val iconMeasureWidth: Int
        get() = icon.measuredWidth
    private val textBounds: Rect = Rect()
    private val labelMeasureWidth: Int
        get() {
            return labelView?.measuredWidth ?: 0
        }
    /**
     * Measures labelText, not the text shown on the label, with the label's paint into the shared
     * textBounds, and adds the label's top and bottom padding. When there is no label the Rect is
     * not refreshed and keeps whatever was last measured into it.
     */
    private val measureLabelHeight: Int get() {
        labelView?.let {
            it.paint.getTextBounds(labelText, 0, labelText.length, textBounds)
        }
        return textBounds.height() + (labelView?.paddingTop ?: 0) + (labelView?.paddingBottom ?: 0)
    }

    private val bottomLineView: View? get() = bottomLine

    private var textCountListener: TextCountListener? = null
    /**
     * Created on the first addFocusChangeListener call; dispatchFocusChange does nothing while it
     * is null.
     */
    private var focusChangeListeners: ArrayList<OnFocusChangeListener>? = null
    private var contentType: Int = 0
    /**
     * Starts false, so a password field begins masked and shows the closed-eye glyph.
     */
    private var passwordVisible = false

    /**
     * Compares with the raw value that InputContentType.Password holds.
     */
    private val isPasswordType: Boolean
        get() = contentType == 4

    //小数金额格式化
    private val decimalFormat: DecimalFormat

    /**
     * The TypedArray is recycled only after the line attributes, so every attribute read must stay
     * above the recycle call.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, ResIds.Styleable.GatInputView, defStyleAttr, 0)

        // 处理 maxLength
        val maxLength = array.getInt(ResIds.Styleable.GatInputView_android_maxLength, -1)
        // Runs before setContentType, so this filter comes first; content types that add their own
        // limit append a second LengthFilter, and the shorter limit wins.
        setContentMaxLength(maxLength)

        // 处理 hint
        val hint = array.getString(ResIds.Styleable.GatInputView_android_hint)
        setContentHint(hint)

        // 处理 text
        val text = array.getString(ResIds.Styleable.GatInputView_android_text)
        setContentText(text)

        val clipDisabled = array.getBoolean(ResIds.Styleable.GatInputView_clipDisabled, false)
        setClipDisabled(clipDisabled)

        val contentType = array.getInt(ResIds.Styleable.GatInputView_contentInputType, 0)
        // With labelCharCount set to 6, labelText becomes six copies of one character. That fixed
        // string sets the measured label width and height, so labels of different lengths get the
        // same column width.
        labelCharCount = 6
        val label = array.getText(ResIds.Styleable.GatInputView_label)
        if (!label.isNullOrEmpty()) {
            labelOrientation = array.getInt(ResIds.Styleable.GatInputView_android_orientation, 0)
            labelText = if (labelCharCount <= 0) {
                label.toString()
            } else {
                val strings = Array(labelCharCount) {""}
                for (index in strings.indices) {
                    strings[index] = "金"
                }
                strings.joinToString(separator = "")
            }

            // A left label reads only layout dimensions. A top label also reads its own vertical
            // padding and background colour, which default to the normal input padding and the
            // label colour.
            if (labelOrientation == 0) {
                addLeftLabel()
            }else{
                val paddingTop = array.getDimensionPixelSize(
                    ResIds.Styleable.GatInputView_labelPaddingTop,
                    resources.getDimensionPixelSize(ResIds.DimenRes2.input_normal_padding)
                )
                val paddingBottom = array.getDimensionPixelSize(
                    ResIds.Styleable.GatInputView_labelPaddingBottom,
                    resources.getDimensionPixelSize(ResIds.DimenRes2.input_normal_padding)
                )
                val labelPaddingBackgroundColor = array.getInt(
                    ResIds.Styleable.GatInputView_labelBackgroundColor,
                    ContextCompat.getColor(context, ResIds.ColorRes2.input_layout_label_color)
                )
                addTopLabel(paddingTop, paddingBottom, labelPaddingBackgroundColor)
            }

            // The real label text is put on the view only after the width has been computed from
            // labelText.
            setLabelText(label)
        }



        val enabled = array.getBoolean(ResIds.Styleable.GatInputView_android_enabled, true)
        // Calls the overridden setEnabled, which also disables the EditText and, when false, hides
        // the icon.
        setEnabled(enabled)

        val background = array.getDrawable(ResIds.Styleable.GatInputView_android_background)
        setBackground(background)

        contentEditText.setSingleLine()

        // Besides choosing the mode, this installs the EditText's focus listener through
        // bindFocusListener.
        setContentType(contentType)

        // 处理 inputType 属性
        val inputType = array.getInt(ResIds.Styleable.GatInputView_android_inputType, 0)
        // The XML android:inputType applies only to the plain text type 0, where it replaces the
        // TYPE_CLASS_TEXT that setContentType just set; other content types keep their own class.
        if (contentType == 0 && inputType != 0) {
            // 根据 inputType 设置输入模式
            contentEditText.inputType = inputType
        }

        // 初始化 TextWatcher
        contentEditText.addTextChangedListener(ClearButtonWatcher(contentEditText, icon))
        // 设置清除按钮点击事件
        icon.setOnClickListener{ this.onIconClick(it)}

        // Defaults to -1 when unset and is used only as a value passed to the text count listener.
        val minLength = array.getInt(ResIds.Styleable.GatInputView_minLength, -1)
        lineMarginLeft = array.getDimensionPixelSize(ResIds.Styleable.GatInputView_linePaddingLeft, 0)
        lineMarginRight = array.getDimensionPixelSize(ResIds.Styleable.GatInputView_linePaddingRight,0)
        lineColor = array.getColor(ResIds.Styleable.GatInputView_lineColor, ContextCompat.getColor(context, ResIds.ColorRes2.input_layout_line_color))
        lineHeight = array.getDimensionPixelSize(
            ResIds.Styleable.GatInputView_lineHeight, resources
                .getDimensionPixelSize(ResIds.DimenRes2.input_layout_line_height))
        lineOnlyBottom = array.getBoolean(ResIds.Styleable.GatInputView_lineOnlyBottom,true)

        array.recycle()

        // Needs the line height, margins and colour read above; with a lineHeight of 0 no line is
        // added and bottomLine stays null.
        addLinesIfNeeded()

        // Created after all child views exist; the state methods near the end forward to it.
        stateDelegate = InputStateDelegate(context, this, this)

    // 内容变化监听
    contentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on every edit after construction, including clearing through the icon and
                // the decimal rewrite on blur. It reports the unformatted length, spaces included,
                // together with the minLength and maxLength read from XML, so limits added by a
                // content type, such as 23, are not reported.
                textCountListener?.onTextCountChanged(
                    contentEditText,
                    contentTextLength,
                    minLength,
                    maxLength
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Gaining focus clears an error shown through the delegate and restores the normal line
        // colour.
        addFocusChangeListener { _, hasFocus ->
            if (hasFocus) showNormalState()
        }

        // Uses a dot as the decimal separator whatever the device locale; the "0.00" pattern turns
        // 3 into "3.00" and 12.5 into "12.50".
        decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
    }

    /**
     * 图标点击：密码类型时切换可见性，否则清空文本
     */
    private fun onIconClick(icon: View) {
        // Only type 4 toggles. Every other type empties the field, which runs the text watchers
        // and the count listener.
        if (isPasswordType) {
            // 切换密码可见性
            passwordVisible = !passwordVisible
            // Swaps the transformation method and the icon glyph; the stored text stays the same.
            updatePasswordVisibility()
            // 光标移到文本末尾
            contentEditText.setSelection(contentTextLength)
        } else {
            // 普通情况清空文本
            contentEditText.setText("")
        }
    }

    /**
     * 设置内容是否禁用剪贴板功能
     * @param disabled true表示禁用剪贴板，false时不做处理
     */
    private fun setClipDisabled(disabled: Boolean) {
        // Passing false does not undo an earlier disable.
        if (disabled) {
            ClipUtils.disableClip(contentEditText)
        }
    }

    /**
     * An EXACTLY spec is kept. AT_MOST and UNSPECIFIED both fall back to getDefaultHeight and
     * ignore the offered size.
     */
    protected fun measureHeight(heightSize: Int, heightMode: Int): Int {
        return when (heightMode) {
            MeasureSpec.EXACTLY -> {
                heightSize
            }

            else -> {
                getDefaultHeight()
            }
        }
    }

    protected fun getDefaultHeight(): Int {
        // The return inside let leaves getDefaultHeight, so with a label the height is the label's
        // measured text height plus padding, and the dimension resource is used only when there is
        // no label.
        return run {
            getLabel()?.let {
                return measureLabelHeight
            }
            resources.getDimensionPixelSize(ResIds.DimenRes2.gat_ui_input_view_h_height)
        }
    }

    protected fun measureHeightWithLabel(heightSize: Int, heightMode: Int): Int {
        var height = 0
        height = when (heightMode) {
            MeasureSpec.EXACTLY -> {
               return heightSize
            }

            else -> {
                // If this resource were 48 px and measureLabelHeight were 20 px, the view would
                // ask for 68 px.
                resources.getDimensionPixelSize(ResIds.DimenRes2.gat_ui_input_view_h_height)
            }
        }
        // An exact height is kept as it is; otherwise the label sits above a content row of the
        // default input height.
        return height + measureLabelHeight
    }

    /**
     * Called from the EditText focus listener, so listeners receive the EditText as the view, not
     * this layout.
     */
    protected fun dispatchFocusChange(view: View, hasFocus: Boolean) {
        focusChangeListeners?.forEach { it.onFocusChange(view, hasFocus) }
    }


    // 纯数字
    private fun setNumericMode() {
        contentEditText.inputType = InputType.TYPE_CLASS_NUMBER
        // 23 is appended after any XML limit; see setContentMaxLength.
        setContentMaxLength(23)
        //纯数字校验
        contentEditText.addTextChangedListener(NumericInputWatcher(contentEditText))
    }
    // 小数
    private fun setDecimalMode() {
        contentEditText.inputType =
            InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
        // Existing filters, including length limits, are kept, and the decimal filter runs after
        // them.
        setContentMaxLength(13)
        //小数金额校验
        val filter = DecimalInputFilter()
        // Assigning filters replaces the whole array, so the current array is copied and extended.
        contentEditText.filters = contentEditText.filters?.let {
            val filters = ArrayList<InputFilter>()
            filters.addAll(it.toList())
            filters.add(filter)
            filters.toTypedArray()
        } ?: run {
            arrayOf(filter)
        }
    }

    /**
     * 更新密码可见性状态
     */
    private fun updatePasswordVisibility() {
        // HideReturnsTransformationMethod shows the typed characters plainly, while
        // PasswordTransformationMethod masks them.
        if (passwordVisible) {
            contentEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            contentEditText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // 同步更新密码可见性图标
        setIconText(if (passwordVisible) iconEyesOpenText else iconEyesClosedText)
    }

    // 纯数字限制
    private fun setNumericLimitedMode() {
        contentEditText.inputType = InputType.TYPE_CLASS_NUMBER
        // Sets only the input class and a 60-character limit; unlike setNumericMode, it adds no
        // watcher.
        setContentMaxLength(60)
    }

    // ======================================== 基础配置 ========================================
    fun setContentHint(hint: String?) {
        contentEditText.hint = hint
    }

    fun setContentMaxLength(maxLength: Int) {
        // Negative values add no filter, such as the -1 default when android:maxLength is unset.
        // Zero adds a filter that rejects all input.
        if (maxLength < 0) return
        val filter = InputFilter.LengthFilter(maxLength)
        // Each call appends another LengthFilter and never removes one. With an XML maxLength of
        // 10 and the Numeric type, the field holds both 10 and 23, and input stops at 10.
        contentEditText.filters = contentEditText.filters?.let {
            val filters = ArrayList<InputFilter>()
            filters.addAll(it.toList())
            filters.add(filter)
            filters.toTypedArray()
        } ?: run {
            arrayOf(filter)
        }
    }

    fun setContentType(contentType: Int){
        // Stored before the branch so isPasswordType and the focus listener see the new type.
        // Calling this again stacks further filters and watchers on the earlier ones.
        this.contentType = contentType
        when (contentType){
            InputContentType.Numeric -> {
                setNumericMode()
                icon.setText(iconResetText)
            }
            InputContentType.NumericLimited -> {
                setNumericLimitedMode()
                icon.setText(iconResetText)
            }
            InputContentType.Decimal -> {
                setDecimalMode()
                icon.setText(iconResetText)
            }
            // 密码输入类型
            InputContentType.Password -> {
                // Leaves the input class unchanged; masking comes from the transformation method,
                // and the icon gets the closed-eye glyph instead of the reset glyph.
                updatePasswordVisibility()
            }
            // 文本输入类型
            InputContentType.TEXT -> {
                setTextMode()
                icon.setText(iconResetText)
            }
            // 姓名输入类型
            InputContentType.NAME -> {
                setTextMode()
                icon.setText(iconResetText)
                // Appended after the text mode is set, so a shorter XML limit still applies.
                setContentMaxLength(18)
            }
            else -> {
                // Values outside InputContentType behave like TEXT.
                setTextMode()
                icon.setText(iconResetText)
            }
        }
        // Replaces any OnFocusChangeListener already on the EditText; callers add theirs through
        // addFocusChangeListener, which this listener notifies.
        bindFocusListener()
    }

    private fun setTextMode() {
        contentEditText.inputType = InputType.TYPE_CLASS_TEXT
    }

    private fun setIconText(iconText: String) {
        icon.text = iconText
    }

    /**
     * Resolves a string resource id to the glyph that the icon font draws.
     */
    private fun setIconText(iconTextId: Int) {
        setIconText(resources.getString(iconTextId))
    }

    fun setContentText(text: String?) {
        contentEditText.setText(text)
    }

    /**
     * Does nothing when no label was created in init, because labelView is only set there.
     */
    fun setLabelText(labelText: CharSequence?) {
        labelView?.let {
            it.text = labelText
        }
    }

    private fun setBottomLineBg(@ColorInt color: Int) {
        // Does nothing when lineHeight was 0, since no bottom line exists then.
        bottomLineView?.setBackgroundColor(color)
    }

    /**
     * Changes only the right padding and keeps the other three.
     */
    private fun setContentPaddingRight(padding: Int) {
        contentEditText.setPadding(
            contentEditText.paddingLeft,
            contentEditText.paddingTop,
            padding,
            contentEditText.paddingBottom
        )
    }

    fun setIconVisibility(visibility: Int) {
        icon.visibility = visibility
    }
    // ======================================== 基础配置 ========================================
    /**
     * 格式化输入框焦点变化处理
     * 处理小数类型的输入框在获得/失去焦点时的格式化操作和图标显示
     * @param hasFocus 当前是否获得焦点
     */
    private fun formatOnFocusChange(hasFocus: Boolean) {
        // Blurring with "5" rewrites the field to "5.00", and that rewrite runs the text watchers.
        // The icon is hidden whenever focus is lost. On focus it is shown only for non-empty raw
        // text, spaces included; an empty field leaves the icon as it was.
        if (!hasFocus) {
            // 失去焦点时进行金额格式化
            if (contentTextNotFormatted.isEmpty()) {
                // 空内容时隐藏图标
                setIconVisibility(View.GONE)
                return
            }
            // 将字符串转换为小数并使用DecimalFormat格式化为两位小数显示
            val value = contentTextNotFormatted.toDouble()
            contentEditText.setText(decimalFormat.format(value))
            // 设置光标到文本末尾位置
            contentEditText.setSelection(contentTextLength)
            // 失去焦点时隐藏图标
            setIconVisibility(View.GONE)
        } else if (contentTextNotFormatted.isNotEmpty()) {
            // 获得焦点且有内容时显示图标
            setIconVisibility(View.VISIBLE)
        }
    }


    // 获得焦点的动作
    private fun bindFocusListener(){
        contentEditText.setOnFocusChangeListener { view, hasFocus ->
            if(!contentEditText.isEnabled){
                // A disabled field only hides its icon, and registered listeners are not told
                // about the change.
                setIconVisibility(View.GONE)
                return@setOnFocusChangeListener
            }
            dispatchFocusChange(view, hasFocus)
            // Decimal fields check raw text, while other types use contentText, where a value of
            // only spaces counts as empty.
            if (contentType == InputContentType.Decimal) {
                // 小数类型应该通过 format 的方式处理
                formatOnFocusChange(hasFocus)
            } else {
                // 根据焦点状态和内容长度决定图标显示
                updateIconVisibilityOnFocus(hasFocus)
            }
        }
    }

    /**
     * 设置输入框的可用状态
     * 当禁用时会同时隐藏图标视图
     *
     * @param enabled 是否启用输入框
     */
    override fun setEnabled(enabled: Boolean) {
        // Re-enabling does not bring the icon back; it next appears on a focus change while text
        // is present.
        super.setEnabled(enabled)
        contentEditText.isEnabled = enabled
        if (!enabled) {
            setIconVisibility(GONE)
        }
    }

    // ======================================== 布局 ========================================
    /**
     * 创建并返回标签视图
     * @return 配置好的TextView标签视图对象
     */
    private fun createLabelView(): TextView {
        // 创建新的TextView作为标签视图
        var labelView = TextView(context)
        // 设置标签视图的唯一ID为预定义值
        labelView.id = ResIds.IdRes.gat_input_view_label
        // 通过资源文件设置标签文字大小
        labelView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(ResIds.DimenRes2.gat_ui_input_view_label_text_size)
        )
        // 设置标签文字颜色
        labelView.setTextColor(
            ContextCompat.getColor(
                context,
                ResIds.ColorRes2.input_layout_label_text_color
            )
        )
        // 左对齐并垂直居中
        labelView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        // The fixed id lets the top label's BELOW rule and the id check in onFinishInflate find
        // this view.
        return labelView
    }

    private fun addLeftLabel(){
        val label = createLabelView()
        labelView = label
        // label在左侧布局
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        val labelPadding = resources.getDimensionPixelSize(ResIds.DimenRes2.input_normal_padding)
        val labelPaddingTop = resources.getDimensionPixelSize(ResIds.DimenRes2.gat_ui_input_view_label_padding_top)
        val labelPaddingBottom = resources.getDimensionPixelSize(ResIds.DimenRes2.gat_ui_input_view_label_padding_bottom)
        label.setPadding(labelPadding, labelPaddingTop, labelPadding, labelPaddingBottom)
        val paint = labelView?.paint
        paint?.getTextBounds(labelText, 0, labelText.length, textBounds)
        // The width is fixed from labelText: two horizontal paddings plus its text width plus 8
        // px. With 12 px padding and a 96 px text width that gives 128 px.
        params.width = labelPadding * 2 + textBounds.width() + 8
        addView(label, params)
        // The EditText and icon get the label's top padding so their content starts at the same
        // offset as the label text.
        contentEditText.setPadding(0, labelPaddingTop, contentEditText.paddingRight, contentEditText.paddingBottom)
        icon.setPadding(icon.paddingLeft, labelPaddingTop,icon.paddingRight, icon.paddingBottom)
        // 调整容器布局，确保内容区域在label右侧
        (binding.container.layoutParams as LayoutParams).apply {
            // Puts the container after the label and aligns it with the label's top; END_OF and
            // RIGHT_OF cover both layout directions.
            addRule(RelativeLayout.END_OF, label.id)
            addRule(RelativeLayout.RIGHT_OF, label.id)
            addRule(RelativeLayout.ALIGN_TOP, label.id)
        }
    }

    private fun addTopLabel(paddingTop: Int, paddingBottom: Int, labelPaddingBackgroundColor:Int){
        val label = createLabelView()
        // The background colour fills the whole strip above the field, padding included.
        label.setBackgroundColor(labelPaddingBackgroundColor)
        labelView = label
        // label在上方布局
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT)
        // Copies the EditText's left padding so the label text lines up with the input text.
        label.setPadding(contentEditText.paddingLeft, paddingTop, label.paddingRight, paddingBottom)
        addView(label, params)
        (binding.container.layoutParams as LayoutParams).apply {
            // Refers to the label by its fixed id, so the label must come from createLabelView.
            addRule(RelativeLayout.BELOW, ResIds.IdRes.gat_input_view_label)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs after children declared in XML are added, which follows the views the constructor
        // created, so the last child is the last XML child when there is one.
        val childCount = childCount
        val ids = intArrayOf(
            ResIds.IdRes.gat_input_view_label,
            ResIds.IdRes.container,
            ResIds.IdRes.gat_input_view_line_bottom,
            ResIds.IdRes.gat_input_view_line_top
        )

        // 最后一个子视图若不是内部视图，则作为额外视图
        if (childCount > 1) {
            // Only the last child is checked, and it is skipped when its id belongs to the label,
            // container or lines; earlier extra children keep their own layout params.
            val childAt = getChildAt(childCount - 1)
            if (!ids.contains(childAt.id)) {
                otherView = childAt
            }
        }
        otherView?.let {
            (it.layoutParams as LayoutParams).apply {
                addRule(ALIGN_PARENT_RIGHT)
            }
            // 如果存在额外视图，调整内容容器的布局约束
            (binding.container.layoutParams as LayoutParams).apply {
                setContentPaddingRight(0)
                // 设置内容区域不占据额外视图的空间
                if (it.id == NO_ID) {
                    it.id = ResIds.IdRes.gat_input_view_other
                }
                addRule(START_OF, it.id)
                addRule(LEFT_OF, it.id)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is always passed on as EXACTLY with the offered size, so wrap_content still fills
        // the space the parent offers.
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val size = MeasureSpec.getSize(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // 左label
        if (labelOrientation == 0) {
            val height = measureHeight(size, mode)
            // With a label, the computed height is passed as UNSPECIFIED, so RelativeLayout sizes
            // itself from its children. Without a label the height is forced EXACTLY.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                if (getLabel() != null) { MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED) } else { MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) }
            )
        } else {
            // 上label
            val height = measureHeightWithLabel(size, mode)
            // A top label always gets an exact height from measureHeightWithLabel.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
    }

    private fun addLinesIfNeeded() {
        // Lines appear only for a positive lineHeight, and the top line only when lineOnlyBottom
        // is false.
        if (lineHeight > 0) {
            addBottomLine()
            if (!lineOnlyBottom) {
                addTopLine()
            }
        }
    }

    fun addFocusChangeListener(l: OnFocusChangeListener) {
        if (focusChangeListeners == null) {
            focusChangeListeners = ArrayList()
        }
        focusChangeListeners?.add(l)
    }

    /**
     * 创建底部的线条视图
     */
    private fun addBottomLine() {
        var line = createLineView()
        line.id = ResIds.IdRes.gat_input_view_line_bottom
        // Only the bottom line is kept in a field, so the state colours change it and never the
        // top line.
        bottomLine = line
        val params = LayoutParams(LayoutParams.MATCH_PARENT, lineHeight)
        params.apply{
            leftMargin = lineMarginLeft
            rightMargin = lineMarginRight
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        addView(line, params)
    }

    private fun addTopLine(){
        val line = createLineView()
        line.id = ResIds.IdRes.gat_input_view_line_top
        val params = LayoutParams(LayoutParams.MATCH_PARENT, lineHeight)
        params.apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            leftMargin = lineMarginLeft
            rightMargin = lineMarginRight
        }
        addView(line, params)
    }


    private fun createLineView(): View {
        var line = View(context)
        line.setBackgroundColor(lineColor)
        return line
    }

    /**
     * The cursor is made visible here because clearContentFocus hides it.
     */
    override fun requestContentFocus() {
        contentEditText.isCursorVisible = true
        contentEditText.requestFocus()
    }

    override fun clearContentFocus() {
        contentEditText.isCursorVisible = false
        contentEditText.clearFocus()
    }
    fun setOnTextCountChangeListener(textCountListener: TextCountListener){
        this.textCountListener = textCountListener
    }

    fun updateIconVisibilityOnFocus(hasFocus: Boolean) {
        // Uses contentText, so text made only of spaces counts as empty and the icon stays hidden.
        if (hasFocus && contentText.isNotEmpty()) {
            // 有内容时显示图标
            setIconVisibility(View.VISIBLE)
        } else {
            // 无内容时隐藏图标
            setIconVisibility(View.GONE)
        }
    }

    // ======================================== 布局 ========================================

    // ======================================== 状态 ========================================
    override fun getContent(): EditText = contentEditText

    override fun getLabel(): TextView? = labelView

    override fun showNormalState() {
        // The delegate runs first, then the bottom line takes the stored lineColor.
        stateDelegate.showNormalState()
        setBottomLineBg(lineColor)
    }

    override fun showError(msg: String) {
        stateDelegate.showError(msg)
        // Both error paths colour the bottom line with the same error colour resource.
        setBottomLineBg(ContextCompat.getColor(context, ResIds.ColorRes2.input_layout_label_error_color))
    }

    override fun showErrorWithAction(errorAction: (() -> Unit)?) {
        stateDelegate.showErrorWithAction(errorAction)
        setBottomLineBg(ContextCompat.getColor(context, ResIds.ColorRes2.input_layout_label_error_color))
    }

    fun <T : View> getOtherView(): T? {
        // Returns null when onFinishInflate found no extra view; the caller chooses T.
        return otherView as T?
    }


    // ======================================== 状态 ========================================

    companion object
}
// 输入类型定义
object InputContentType {
    /**
     * setContentType compares the contentInputType attribute with these values; 0 is also the
     * attribute's default.
     */
    const val Numeric: Int = 2
    const val NumericLimited: Int = 1
    const val Decimal: Int = 3
    const val Password: Int = 4
    const val TEXT: Int = 0
    const val NAME: Int = 5
}
