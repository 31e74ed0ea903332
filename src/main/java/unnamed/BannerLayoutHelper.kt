package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * Lays out a banner floor's one carousel row, with a top margin and side paddings.
 */
open class BannerLayoutHelper : SingleLayoutHelper() {

    fun setTopMargin(margin: Int) {
        setMarginTop(margin)
    }

    fun setLeftPadding(padding: Int) {
        setPaddingLeft(padding)
    }

    fun setRightPadding(padding: Int) {
        setPaddingRight(padding)
    }
}
