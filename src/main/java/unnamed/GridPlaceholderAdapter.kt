/*
 * Fills a vlayout grid with blank placeholder cells that have a background colour and a fixed
 * height. The cell count is itemSize, which defaults to one row of columnCount cells. Binding does
 * nothing because the cells carry no data. The grid helper applies the column count, auto-expand
 * and optional weights, plus 8dp gaps and 12dp margins on the left, right and bottom.
 */
package unnamed

import com.alibaba.android.vlayout.layout.GridLayoutHelper
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R

class GridPlaceholderAdapter(
    private val context: Context, private val columnCount: Int,
    private val itemHeight: Int,
    itemSize: Int = columnCount,
    private val autoExpand: Boolean = true,
    private val weights: FloatArray? = null
) : HomeDelegateAdapter.Adapter<HomeViewHolder>() {
    class PlaceholderItem

    /**
     * The items are empty markers, and only their count matters, since it sets getItemCount.
     */
    private val items = List(itemSize) { PlaceholderItem() }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val view = RelativeLayout(context)
        view.setBackgroundResource(R.color.color_default_place_holder)
        // Width wraps the content, and itemHeight is taken as raw pixels.
        view.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, itemHeight
        )
        return HomeViewHolder.create(context = context, view = view)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateLayoutHelper(): LayoutHelper =
        GridLayoutHelper(columnCount).apply {
            this@GridPlaceholderAdapter.autoExpand.let {
                this.isAutoExpand = it
            }
            // Weights are applied only when given; otherwise the helper keeps its default split.
            weights?.let {
                this.setWeights(it)
            }
            this.hGap = context.resources.getDimensionPixelSize(R.dimen.dp_8)
            this.vGap = context.resources.getDimensionPixelSize(R.dimen.dp_8)
            this.marginLeft = context.resources
                .getDimensionPixelSize(R.dimen.dp_12)
            this.marginRight = context.resources
                .getDimensionPixelSize(R.dimen.dp_12)
            this.marginBottom = context.resources
                .getDimensionPixelSize(R.dimen.dp_12)
        }
}
