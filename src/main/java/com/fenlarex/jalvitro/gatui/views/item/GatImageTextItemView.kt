/*
 * Builds a row from the GatImageTextItemBinding layout and fills it once from GatImageTextItemView
 * XML attributes. The binding is inflated first. Then init reads the titles, contents, arrow flag,
 * arrow text and icon background, and passes each through the same public setters callers use
 * later. The arrow's visibility and its text are set separately, so changing one never changes the
 * other. The id properties return ResIds constants, so callers can find the child views without
 * the binding.
 */
package com.fenlarex.jalvitro.gatui.views.item

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.fenlarex.jalvitro.gatui.views.ResIds
import unnamed.GatImageTextItemBinding

class GatImageTextItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached before init runs, because the setters called from init write into its
     * views.
     */
    val binding = GatImageTextItemBinding.inflate(LayoutInflater.from(context), this, true)

    //主标题id
    val mainTitleId: Int
        get() = ResIds.Id.tvMainTitle

    //副标题id
    val secondTitleId: Int
        get() = ResIds.Id.tvSecondTitle

    //主要内容id
    val mainContentId: Int
        get() = ResIds.Id.tvMainContent

    //辅助内容id
    val secondContentId: Int
        get() = ResIds.Id.tvSecondContent

    //图标id
    val iconImageId: Int
        get() = ResIds.Id.ivIcon

    init {

        // Only attrs is passed here, so the defStyleAttr given to the constructor reaches
        // RelativeLayout but has no effect on these values.
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, ResIds.Styleable.GatImageTextItemView)

        typedArray.apply {
            //主标题文本
            val mainTitleText: String? =
                getString(ResIds.Styleable.GatImageTextItemView_mainTitle)
            //主要内容
            val mainContent: String? =
                getString(ResIds.Styleable.GatImageTextItemView_mainContent)
            //辅助内容
            val secondContent: String? =
                getString(ResIds.Styleable.GatImageTextItemView_secondContent)
            //副标题文本
            val secondTitle: String? =
                getString(ResIds.Styleable.GatImageTextItemView_secondTitle)

            //是否显示箭头
            val isShowArrow: Boolean =
                getBoolean(ResIds.Styleable.GatImageTextItemView_isShowArrow, true)

            //箭头图标
            val arowRes: String? =
                getString(ResIds.Styleable.GatImageTextItemView_ArrowRes)

            //图标背景
            val iconBg: Drawable? =
                getDrawable(ResIds.Styleable.GatImageTextItemView_iconBg)

            setMainTitle(mainTitleText)
            setMainContent(mainContent)
            setSecondTitle(secondTitle)
            setSecondContent(secondContent)
            setArrowVisibility(isShowArrow)
            setArrowRes(arowRes)
            setIconBg(iconBg)

            // Recycled only after every value has been read and applied, and the TypedArray must
            // not be used afterwards.
            recycle()
        }
    }

    /**
     * 是否显示箭头
     */
    fun setArrowVisibility(showArrow: Boolean) {
        if (showArrow) {
            binding.ifArrow.visibility = VISIBLE
        } else {
            binding.ifArrow.visibility = GONE
        }
    }

    /**
     * 主标题文本
     */
    fun setMainTitle(mainTitle: String?) {
        binding.tvMainTitle.text = mainTitle
    }

    /**
     * 主要内容
     */
    fun setMainContent(mainContent: String?) {
        binding.tvMainContent.text = mainContent
    }

    /**
     * 副标题文本
     */
    fun setSecondTitle(secondTitle: String?) {
        binding.tvSecondTitle.text = secondTitle
    }

    /**
     * 副标题内容
     */
    fun setSecondContent(secondContent: String?) {
        binding.tvSecondContent.text = secondContent
    }

    /**
     * 箭头图标
     */
    fun setArrowRes(arrowRes: String?) {
        // Null or empty text falls back to the icon_font_enter string, so an unset attribute still
        // gives the arrow that default text.
        if (arrowRes.isNullOrEmpty()) {
            binding.ifArrow.text = this.context.getString(ResIds.Strings.icon_font_enter)
        } else {
            binding.ifArrow.text = arrowRes
        }
    }

    /**
     * 设置左边图标背景
     */
    fun setIconBg(iconBg: Drawable?) {
        // A null drawable clears any background the icon already had.
        binding.ivIcon.background = iconBg
    }
}
