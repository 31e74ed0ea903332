package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * Lays out a gap floor's one spacer row, with its side and top margins.
 */
open class GapLayoutHelper : SingleLayoutHelper() {

    fun setLeftMargin(margin: Int) {
        setMarginLeft(margin)
    }

    fun setTopMargin(margin: Int) {
        setMarginTop(margin)
    }

    fun setRightMargin(margin: Int) {
        setMarginRight(margin)
    }
}
