package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a section header above the first row of each section of a [StickyHeaderAdapter], and keeps
 * the current section's header pinned to the top of the list until the next header pushes it away.
 * Headers are cached by header id; invalidateHeaders() drops them after the data changed.
 */
class StickyHeaderDecoration(adapter: StickyHeaderAdapter<*>) : RecyclerView.ItemDecoration() {

    @Suppress("UNCHECKED_CAST")
    private val adapter = adapter as StickyHeaderAdapter<RecyclerView.ViewHolder>
    private val headerCache = HashMap<Long, RecyclerView.ViewHolder>()

    fun invalidateHeaders() {
        headerCache.clear()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            outRect.set(0, getHeader(parent, position).itemView.height, 0, 0)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    /** True when the row has a header and it differs from the previous row's. */
    private fun startsSection(position: Int): Boolean {
        val headerId = adapter.getHeaderId(position)
        if (headerId < 0) return false
        return position == 0 || adapter.getHeaderId(position - 1) != headerId
    }

    private fun getHeader(parent: RecyclerView, position: Int): RecyclerView.ViewHolder {
        val key = adapter.getHeaderId(position)
        headerCache[key]?.let { return it }
        val holder = adapter.onCreateHeaderViewHolder(parent)
        adapter.onBindHeaderViewHolder(holder, position)
        val header = holder.itemView
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val lp = header.layoutParams
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, lp?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, lp?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
        header.measure(childWidth, childHeight)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        headerCache[key] = holder
        return holder
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.childCount
        var previousHeaderId = Long.MIN_VALUE
        for (layoutPos in 0 until count) {
            val child = parent.getChildAt(layoutPos)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val headerId = adapter.getHeaderId(position)
            if (headerId < 0 || headerId == previousHeaderId) continue
            // The first visible row always gets its section's header (the sticky one); later rows
            // only where a new section starts.
            if (layoutPos == 0 || startsSection(position)) {
                previousHeaderId = headerId
                val header = getHeader(parent, position).itemView
                val left = child.left
                val top = headerTop(parent, child, header, position, layoutPos)
                canvas.save()
                canvas.translate(left.toFloat(), top.toFloat())
                header.draw(canvas)
                canvas.restore()
            }
        }
    }

    /**
     * A section's first row draws its header right above itself. The pinned header of the first
     * visible row stays at the top, but is pushed up by the next section's header.
     */
    private fun headerTop(parent: RecyclerView, child: View, header: View, position: Int, layoutPos: Int): Int {
        val rowTop = child.y.toInt() - header.height
        if (layoutPos != 0) return rowTop
        var top = maxOf(0, rowTop)
        val headerId = adapter.getHeaderId(position)
        for (i in 1 until parent.childCount) {
            val next = parent.getChildAt(i)
            val nextPos = parent.getChildAdapterPosition(next)
            if (nextPos == RecyclerView.NO_POSITION) continue
            val nextId = adapter.getHeaderId(nextPos)
            if (nextId != headerId && nextId >= 0) {
                val nextHeaderTop = next.y.toInt() - getHeader(parent, nextPos).itemView.height
                if (nextHeaderTop < top + header.height) {
                    top = nextHeaderTop - header.height
                }
                break
            }
        }
        return top
    }
}
