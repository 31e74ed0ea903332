package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * Lays out a gap floor's one spacer row.
 */
typealias GapLayoutHelper = SingleLayoutHelper
