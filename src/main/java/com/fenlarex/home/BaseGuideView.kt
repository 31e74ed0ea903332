/*
 * Abstract base for guide overlays that holds the listeners a subclass calls and lazily builds the
 * subclass's anchor view.
 */
package com.fenlarex.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

abstract class BaseGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var tabPosition: Int = 0
    /**
     * This is lateinit, so reading it before setRemoveGuideListener runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var removeGuideOnClickListener: OnClickListener
    var pushNewPageOnClickListener: OnClickListener? = null
    /**
     * createAnchorView builds this on first access, and the same instance is returned every time
     * after that.
     */
    val mAnchorView by lazy { createAnchorView() }

    abstract fun createAnchorView(): View

    fun setPushNewPageListener(listener: OnClickListener?) {
        this.pushNewPageOnClickListener = listener
    }

    fun setRemoveGuideListener(listener: OnClickListener) {
        this.removeGuideOnClickListener = listener
    }
}
