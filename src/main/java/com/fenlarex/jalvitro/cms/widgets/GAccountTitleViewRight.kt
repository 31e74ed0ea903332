/*
 * Same account header as GAccountTitleViewLeft, with all of its binding and eye-toggle behaviour,
 * differing only in the layout resource it inflates.
 */
package com.fenlarex.jalvitro.cms.widgets

import android.content.Context
import android.util.AttributeSet

import com.fenlarex.R

class GAccountTitleViewRight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GAccountTitleViewLeft(context, attrs, defStyleAttr) {

    override fun getLayoutResId(): Int {
        return R.layout.layout_account_title_view_right
    }
}
