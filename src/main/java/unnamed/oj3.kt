package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * vlayout's SingleLayoutHelper under the name its callers use (one full-width item); f0 sets its
 * bottom margin.
 */
open class oj3 : SingleLayoutHelper() {

    fun f0(marginBottom: Int) {
        setMarginBottom(marginBottom)
    }
}
