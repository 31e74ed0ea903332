package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows fall into sections, each drawn under a sticky header by
 * [StickyHeaderDecoration]. Rows with the same header id form one section; a negative id means the
 * row has no header.
 */
interface StickyHeaderAdapter<T : RecyclerView.ViewHolder> {
    fun getHeaderId(position: Int): Long
    fun onCreateHeaderViewHolder(parent: ViewGroup): T
    fun onBindHeaderViewHolder(holder: T, position: Int)
}
