/*
 * Section header row that inflates its binding into itself the first time a setter touches it,
 * then sets the title text and the click listener on the "view all" label.
 */
package com.fenlarex.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import unnamed.FloorHeaderBinding

class FloorHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Because this is lazy, nothing is inflated until setSectionTitle or
     * setViewAllLabelClickListener runs, and inflate attaches the layout to this view.
     */
    private val binding by lazy { FloorHeaderBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * 设置板块标题
     * @param title 板块标题
     */
    fun setSectionTitle(title: String?) {
        binding.tvSectionTitle.text = title
    }

    /**
     * 设置“查看全部”的点击事件
     * @param l 点击监听
     */
    fun setViewAllLabelClickListener(l: OnClickListener? = null) {
        // Passing null, which is the default, clears any earlier listener.
        binding.tvViewAllLabel.setOnClickListener(l)
    }

    /**
     * Plain holder of label settings, and nothing in this class reads it.
     */
    class LabelConfig(
        val resId: Int,
        val title: String? = null,
        val isShow: Boolean = true,
        val listener: OnClickListener? = null
    )
}
