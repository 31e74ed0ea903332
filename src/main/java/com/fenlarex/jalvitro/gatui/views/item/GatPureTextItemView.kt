/*
 * Builds a text-only row from GatPureTextItemBinding and fills it once from GatPureTextItemView
 * XML attributes. init reads the four texts and the arrow settings, applies them through the
 * setters, and then recycles the attributes. The four text setters are public. The arrow's
 * visibility and text can be set only from XML, because their setters are private.
 */
package com.fenlarex.jalvitro.gatui.views.item

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.fenlarex.jalvitro.gatui.views.ResIds
import unnamed.GatPureTextItemBinding

class GatPureTextItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated before init so the setters have views to write into.
     */
    val binding = GatPureTextItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Unlike in GatImageTextItemView, defStyleAttr is passed here, so a theme style can supply
        // these attributes.
        val typedArray: TypedArray =
            context.obtainStyledAttributes(
                attributeSet,
                ResIds.Styleable.GatPureTextItemView,
                defStyleAttr,
                0
            )
        typedArray.apply {
            //主标题
            val mainTitle =
                getString(ResIds.Styleable.GatPureTextItemView_mainTitleText)
            //副标题
            val secondTitle =
                getString(ResIds.Styleable.GatPureTextItemView_secondTitleText)
            //主要内容
            val mainContent =
                getString(ResIds.Styleable.GatPureTextItemView_mainContentText)
            //辅助内容
            val secondContent =
                getString(ResIds.Styleable.GatPureTextItemView_secondContentText)
            //是否显示右边图标
            val isShowArrow =
                getBoolean(
                    ResIds.Styleable.GatPureTextItemView_showRightIcon,
                    true
                )
            //右边图标
            val arowRes =
                getString(ResIds.Styleable.GatPureTextItemView_rightIconRes)

            setMainTitleText(mainTitle)
            setSecondTitleText(secondTitle)
            setMainContentText(mainContent)
            setSecondContentText(secondContent)
            setArrowShow(isShowArrow)
            setArrowRes(arowRes)

            // Recycled after all values are applied, and the TypedArray must not be read
            // afterwards.
            recycle()
        }
    }

    /**
     * 主标题文本
     */
    fun setMainTitleText(content: String?) {
        binding.tvMainTitle.text = content
    }

    /**
     * 副标题文本
     */
    fun setSecondTitleText(secondTitleText: String?) {
        binding.tvSecondTitle.text = secondTitleText
    }

    /**
     * 副标题内容
     */
    fun setSecondContentText(secondContentText: String?) {
        binding.tvSecondContent.text = secondContentText
    }

    /**
     * 主要内容
     */
    fun setMainContentText(mainContentText: String?) {
        binding.tvMainContent.text = mainContentText
    }

    /**
     * 是否显示箭头
     */
    private fun setArrowShow(showArrow: Boolean) {
        if (showArrow) {
            binding.ifArrow.visibility = VISIBLE
        } else {
            binding.ifArrow.visibility = GONE
        }
    }

    /**
     * 箭头图标
     */
    private fun setArrowRes(iconRes: String?) {
        // A null or empty rightIconRes falls back to the icon_font_enter string, and visibility is
        // left to setArrowShow.
        if (iconRes.isNullOrEmpty()) {
            binding.ifArrow.text = this.context.getString(ResIds.Strings.icon_font_enter)
        } else {
            binding.ifArrow.text = iconRes
        }
    }
}
