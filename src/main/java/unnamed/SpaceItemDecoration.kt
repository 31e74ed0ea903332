package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical list: [horizontal] on the left and right of each item, [vertical] below
 * it. The first [skipCount] positions (headers) get no spacing; with [includeTop] the first spaced
 * item also gets [vertical] above it.
 */
class SpaceItemDecoration @JvmOverloads constructor(
    private val horizontal: Int,
    private val vertical: Int,
    private val skipCount: Int,
    private val includeTop: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position < skipCount) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val top = if (includeTop && position == skipCount) vertical else 0
        outRect.set(horizontal, top, horizontal, vertical)
    }
}
