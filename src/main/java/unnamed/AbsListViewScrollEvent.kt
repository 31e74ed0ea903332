package unnamed

import android.widget.AbsListView

/**
 * Event类 AbsListView滚动相关
 */
data class AbsListViewScrollEvent(
    val view: AbsListView,
    val scrollState: Int,
    val firstVisibleItem: Int,
    val visibleItemCount: Int,
    val totalItemCount: Int,
)
