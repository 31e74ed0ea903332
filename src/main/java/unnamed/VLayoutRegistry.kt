package unnamed

import android.content.Context
import com.alibaba.android.vlayout.layout.MarginLayoutHelper
import com.fenlarex.R
import java.util.WeakHashMap

/**
 * Gives every row of the assistant's chat list the same spacing: each adapter hands its new
 * layout helper to the registry of its context, which sets the row's side margins and the gap
 * above it. One registry per context, so the sizes are read from that context's resources once.
 */
class VLayoutRegistry private constructor(context: Context) {

    private val sideMargin = context.resources.getDimensionPixelSize(R.dimen.dp_12)

    private val rowGap = context.resources.getDimensionPixelSize(R.dimen.dp_12)

    /**
     * Sets the chat row margins on [helper]; a row that needs other margins sets them after this.
     */
    fun register(helper: MarginLayoutHelper) {
        helper.setMargin(sideMargin, rowGap, sideMargin, 0)
    }

    /** [register] under the name some adapters use. */
    fun configure(helper: MarginLayoutHelper) = register(helper)

    companion object {
        private val registries = WeakHashMap<Context, VLayoutRegistry>()

        @JvmStatic
        fun get(context: Context): VLayoutRegistry =
            registries.getOrPut(context) { VLayoutRegistry(context) }

        @JvmStatic
        fun getInstance(context: Context): VLayoutRegistry = get(context)

        @JvmStatic
        fun of(context: Context): VLayoutRegistry = get(context)

        @JvmStatic
        fun from(context: Context): VLayoutRegistry = get(context)
    }
}
