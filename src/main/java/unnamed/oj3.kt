package unnamed

import com.alibaba.android.vlayout.layout.LinearLayoutHelper

/**
 * vlayout's LinearLayoutHelper under the name its callers use (every item of its adapter in one
 * column); f0 sets its bottom margin.
 */
open class oj3 : LinearLayoutHelper() {

    fun f0(marginBottom: Int) {
        setMarginBottom(marginBottom)
    }
}
