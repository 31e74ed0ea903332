/*
 * Shows a fixed error layout for a Tangram cell; the three lifecycle callbacks do nothing, so the
 * content never changes with the bound cell.
 */
package com.fenlarex.jalvitro.cms.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.fenlarex.R
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle

class GErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ITangramViewLifeCycle {
    override fun cellInited(cell: BaseCell<*>?) {}
    override fun postBindView(cell: BaseCell<*>?) {}
    override fun postUnBindView(cell: BaseCell<*>?) {}

    init {
        // Passing this as root attaches the inflated layout directly as a child of this view.
        LayoutInflater.from(context).inflate(R.layout.view_cms_error, this)
    }
}
