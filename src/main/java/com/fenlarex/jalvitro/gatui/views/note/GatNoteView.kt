/*
 * Builds a one-row notice from a RelativeLayout that inflates a binding holding the message
 * TextView. Depending on its XML attributes, init may then create a glyph icon on the left, a
 * close glyph on the right and a text button on the right. Each added child gives the message a
 * RIGHT_OF or LEFT_OF rule, so the text fills the space between them. Nothing is added or removed
 * after construction; setTextContent only swaps the message.
 */
package com.fenlarex.jalvitro.gatui.views.note

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlarex.jalvitro.gatui.views.IconFontView
import com.fenlarex.jalvitro.gatui.views.ResIds.ColorRes
import com.fenlarex.jalvitro.gatui.views.ResIds.DimenRes
import com.fenlarex.jalvitro.gatui.views.ResIds.DrawableRes
import com.fenlarex.jalvitro.gatui.views.ResIds.IdRes
import com.fenlarex.jalvitro.gatui.views.ResIds.StringRes
import com.fenlarex.jalvitro.gatui.views.ResIds.Styleable
import unnamed.NoteViewBinding

/**
 * 描述说明view，默认显示文本，可选显示左边图标，右边关闭图标
 */
class GatNoteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    //对应的binding对象
    private val binding = NoteViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Every attribute is extracted, including the button background drawable, before the typed
     * array is recycled further down; a TypedArray must not be read after recycle.
     */
    init {
        val ta = context.obtainStyledAttributes(
            attrs, Styleable.GatNoteView, defStyleAttr, 0
        )
        //是否显示信息提示图标
        val showInfoIcon = ta.getBoolean(Styleable.GatNoteView_showInfoIcon, false)
        //是否显示右侧关闭
        val showRightCloseIcon = ta.getBoolean(Styleable.GatNoteView_showCloseIcon, false)
        //文字颜色
        val textColor = ta.getColor(
            Styleable.GatNoteView_android_textColor, ContextCompat.getColor(
                context, ColorRes.note_view_text_color_default
            )
        )
        //文字大小
        val textSize = ta.getDimension(
            Styleable.GatNoteView_android_textSize,
            context.resources.getDimension(DimenRes.note_view_text_size_default)
        )
        //文字内容
        val text = ta.getText(Styleable.GatNoteView_android_text)
        //右边关闭图标
        val closeIconRes = ta.getString(Styleable.GatNoteView_closeIconRes)
        //信息提示图标
        val infoIconRes = ta.getString(Styleable.GatNoteView_infoIconRes)
        //是否单行
        val isSingleLine = ta.getBoolean(Styleable.GatNoteView_android_singleLine, true)
        //信息提示图标颜色
        val infoIconColor = ta.getColor(
            Styleable.GatNoteView_infoTextColor, ContextCompat.getColor(
                context, ColorRes.note_view_text_color_icon_default
            )
        )
        //是否显示按钮
        val showButton = ta.getBoolean(Styleable.GatNoteView_showButton, false)
        //按钮内容
        val buttonText = ta.getString(Styleable.GatNoteView_buttonText)
        //按钮文字颜色
        val buttonTextColor = ta.getColor(
            Styleable.GatNoteView_buttonTextColor, ContextCompat.getColor(
                context, ColorRes.color_e66611
            )
        )
        //按钮文字大小
        val buttonTextSize = ta.getDimension(
            Styleable.GatNoteView_buttonTextSize,
            context.resources.getDimension(DimenRes.note_view_text_size_default)
        )
        //按钮背景
        val buttonViewBg = ta.getDrawable(Styleable.GatNoteView_buttonViewBg)


        // singleLine defaults to true. When it is off, the message is capped at two lines, and
        // either way overflow ends in an ellipsis.
        if (isSingleLine) {
            binding.text.setSingleLine()
        } else {
            binding.text.setMaxLines(2)
        }
        binding.text.ellipsize = TextUtils.TruncateAt.END
        ta.recycle()
        binding.text.text = text
        binding.text.setTextColor(textColor)
        // getDimension already returned pixels, so the size is applied in px and not scaled again.
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        // The info icon only adds a RIGHT_OF rule to the message, so it never clashes with the
        // LEFT_OF rule set later.
        addInfoIcon(showInfoIcon, infoIconRes, infoIconColor)
        addCloseIcon(showRightCloseIcon, closeIconRes)
        // The helpers run in this order: info icon, close icon, button. The close icon aligns to
        // the parent's right edge and the button sits to its left when both are present, otherwise
        // the button aligns to the right edge. Each one replaces the text's LEFT_OF rule. When
        // both are present, the text is anchored to the button.
        addRightButton(showButton, buttonText, buttonTextSize, buttonTextColor, buttonViewBg)

        // background is this layout's own, taken from attributes by the View constructor; only
        // when it is missing does binding.root get the default color.
        if (background == null) {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    context, ColorRes.note_view_bg_color_default
                )
            )
        }
    }

    /**
     * 在右边添加按钮
     */
    private fun addRightButton(
        showButton: Boolean,
        buttonText: String?,
        buttonTextSize: Float,
        buttonTextColor: Int,
        buttonViewBg: Drawable?
    ) {
        // Nothing is added unless showButton is set and buttonText is non-empty; TextUtils.isEmpty
        // also treats null as empty.
        if (!showButton) {
            return
        }
        if (TextUtils.isEmpty(buttonText)) {
            return
        }
        val buttonView = TextView(context)
        buttonView.id = IdRes.note_view_right_button
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(CENTER_VERTICAL)
        // Finds the close icon by id, so it is only seen when addCloseIcon has already run. Were
        // the order in init swapped, the button would also align to the parent's right edge, on
        // top of the close icon.
        val closeIcon = findViewById<IconFontView>(IdRes.note_view_right_close)
        if (closeIcon != null) {
            layoutParams.addRule(LEFT_OF, closeIcon.id)
        } else {
            layoutParams.addRule(ALIGN_PARENT_RIGHT)
        }
        layoutParams.rightMargin = context.resources.getDimensionPixelSize(
            DimenRes.note_view_right_button_right_margin
        )
        layoutParams.leftMargin = context.resources.getDimensionPixelSize(
            DimenRes.note_view_right_button_left_margin
        )
        // Despite its name, paddingHorizontal sets only the left padding; the right uses its own
        // resource, and top and bottom share paddingVertical.
        val paddingHorizontal = context.resources.getDimensionPixelSize(
            DimenRes.note_view_right_button_left_padding
        )
        val paddingRight = context.resources.getDimensionPixelSize(
            DimenRes.note_view_right_button_right_padding
        )
        val paddingVertical = context.resources.getDimensionPixelSize(
            DimenRes.note_view_right_button_top_padding
        )
        buttonView.setPadding(
            paddingHorizontal, paddingVertical, paddingRight, paddingVertical
        )
        buttonView.text = buttonText
        buttonView.setTextColor(buttonTextColor)
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize)
        // A drawable from the buttonViewBg attribute wins; otherwise the library's default button
        // background is used.
        if (buttonViewBg != null) {
            buttonView.background = buttonViewBg
        } else {
            buttonView.background = ContextCompat.getDrawable(
                context, DrawableRes.note_view_right_button_bg
            )
        }
        addView(buttonView, layoutParams)
        // The message's params are edited in place with no requestLayout; this runs during
        // construction, before the first layout pass.
        val layoutParams2 = binding.text.layoutParams as LayoutParams
        layoutParams2.addRule(LEFT_OF, buttonView.id)
    }

    /**
     * 添加右侧关闭图标
     */
    private fun addCloseIcon(
        showRightCloseIcon: Boolean, closeIconRes: String?
    ) {
        // Shown when the flag is set or a custom glyph string is given, so a non-empty
        // closeIconRes alone adds the icon.
        if (!showRightCloseIcon && (closeIconRes == null || closeIconRes.isEmpty())) {
            return
        }
        val context = context
        val infoIcon = IconFontView(context)
        // Although the local is called infoIcon, this is the close icon; addRightButton searches
        // for this id.
        infoIcon.id = IdRes.note_view_right_close
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(CENTER_VERTICAL)
        layoutParams.addRule(ALIGN_PARENT_RIGHT)
        val paddingLeft = context.resources.getDimensionPixelSize(
            DimenRes.note_view_close_icon_left_padding
        )
        val paddingRight = context.resources.getDimensionPixelSize(
            DimenRes.note_view_close_icon_right_padding
        )
        layoutParams.rightMargin = context.resources.getDimensionPixelSize(
            DimenRes.note_view_close_icon_right_margin
        )
        infoIcon.setPadding(
            paddingLeft, infoIcon.paddingTop, paddingRight, infoIcon.paddingBottom
        )
        // Without a custom glyph the icon_font_close string is shown. Its color and size come from
        // fixed resources and ignore the message's textColor and textSize.
        if (closeIconRes == null || closeIconRes.isEmpty()) {
            infoIcon.setText(StringRes.icon_font_close)
        } else {
            infoIcon.text = closeIconRes
        }
        infoIcon.setTextColor(
            ContextCompat.getColor(
                context, ColorRes.note_view_text_color_right_close_default
            )
        )
        infoIcon.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenRes.note_view_text_size_default)
        )
        addView(infoIcon, layoutParams)
        // Zeroing the message's right padding leaves the gap before the icon to the icon's own
        // left padding.
        binding.text.setPadding(
            binding.text.paddingLeft, binding.text.paddingTop, 0, binding.text.paddingBottom
        )
        val layoutParams2 = binding.text.layoutParams as LayoutParams
        layoutParams2.addRule(LEFT_OF, infoIcon.id)
    }

    /**
     * 添加左边的图标
     */
    private fun addInfoIcon(
        showInfoIcon: Boolean, showInfoIconRes: String?, infoIconColor: Int
    ) {
        // Same trigger as the close icon: the flag, or a non-empty glyph string on its own.
        if (!showInfoIcon && (showInfoIconRes == null || showInfoIconRes.isEmpty())) {
            return
        }
        val context = context
        val infoIcon = IconFontView(context)
        infoIcon.id = IdRes.note_view_info_icon
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(CENTER_VERTICAL)
        layoutParams.leftMargin = context.resources.getDimensionPixelSize(
            DimenRes.note_view_icon_left_margin
        )
        layoutParams.rightMargin = context.resources.getDimensionPixelSize(
            DimenRes.note_view_icon_right_margin
        )
        // Defaults to the icon_font_combined_shape string. The color comes from the infoTextColor
        // attribute, while the size is the fixed default text size.
        if (showInfoIconRes == null || showInfoIconRes.isEmpty()) {
            infoIcon.setText(StringRes.icon_font_combined_shape)
        } else {
            infoIcon.text = showInfoIconRes
        }
        infoIcon.setTextColor(infoIconColor)
        infoIcon.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenRes.note_view_text_size_default)
        )
        addView(infoIcon, layoutParams)
        // With the message's left padding cleared, only the icon's right margin separates the two.
        binding.text.setPadding(
            0, binding.text.paddingTop, binding.text.paddingRight, binding.text.paddingBottom
        )
        val layoutParams2 = binding.text.layoutParams as LayoutParams
        // The icon has no horizontal rule, so it stays at the parent's left plus leftMargin, and
        // the message starts after it.
        layoutParams2.addRule(RIGHT_OF, infoIcon.id)
    }

    /**
     * Replaces only the message text; icons, button and the line limit from init stay as they
     * were.
     */
    fun setTextContent(content: String) {
        binding.text.text = content
    }
}
