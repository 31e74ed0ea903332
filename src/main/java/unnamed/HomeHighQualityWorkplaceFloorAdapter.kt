/*
 * Renders a home-page floor as an optional full-width title row followed by a two-column grid of
 * images. The constructor builds the item list from the floor content, parsing each JSON value
 * with Gson, and computes one image size from the first item's aspect ratio. Binding applies that
 * size to every image cell. Clicks on the title's view-all and on images send tracking events
 * labelled with a fixed section title.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo

class HomeHighQualityWorkplaceFloorAdapter(
    val context: Context,
    val trackHelper: TrackEventListener,
    val floorContent: HomeFloorContent,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val sectionTitle = "优质职场_员工关怀"
    /**
     * Holds titleInfo at index 0 when a title exists, then the parsed HomeFloorItemInfo entries;
     * adapter positions index straight into this list.
     */
    private val items = ArrayList<Any>()

    private val spanCount = 2

    private val spacingSmall = this.context.resources.getDimensionPixelSize(R.dimen.dp_9)
    private val spacingLarge = this.context.resources.getDimensionPixelSize(R.dimen.dp_10)
    private val screenSize = HomeFloorMargins.from(this.context)
    private val screenWidth = screenSize.width
    private val screenHeight = screenSize.height
    /**
     * Width and height in pixels shared by every image cell, set once in init.
     */
    private val imageSize: Pair<Int, Int>

    init {
        // getItemViewType checks the same title condition, so index 0 holds titleInfo exactly when
        // position 0 reports type 17.
        if (!floorContent.title.isNullOrEmpty()) {
            items.add(floorContent.titleInfo)
        }
        // mapNotNull drops any value for which Gson returns null, such as a JSON null.
        val floorItemInfos = floorContent.values.mapNotNull { it: JsonObject ->
            Gson().fromJson(it, HomeFloorItemInfo::class.java)
        }
        items.addAll(floorItemInfos)
        val spanSize = spanCount
        // With no parsed value there is no first item.
        val firstItem = floorItemInfos.firstOrNull()
        // The first item's width-to-height ratio sizes every image; for example, 750 by 300 gives
        // 2.5. If there is no first item or either side is 0, the ratio falls back to 2.4.
        val ratio = if (firstItem != null && firstItem.imgW != 0 && firstItem.imgH != 0) {
            firstItem.imgW * 1F / firstItem.imgH
        } else {
            2.4F
        }
        // The helper receives the column count, screen size, horizontal gap and ratio, and the
        // pair it returns becomes imageSize.
        imageSize = ColumnLayoutHelper.calculateColumnSizeInt(
            this.context,
            spanSize,
            screenWidth,
            screenHeight,
            spacingSmall,
            ratio
        )
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val layoutHelper = GridLayoutHelper(spanCount).apply {
            setSpanSizeLookup(HeaderSpanSizeLookup(this, this@HomeHighQualityWorkplaceFloorAdapter))
            // Rows are separated by spacingLarge and columns by spacingSmall, the same gap given
            // to the size calculation.
            setVGap(spacingLarge)
            setHGap(spacingSmall)
            setAutoExpand(false)
        }
        screenSize.applyTo(layoutHelper)
        return layoutHelper
    }

    /**
     * Lets the title row fill both columns of the grid. For example, with the range starting at 5
     * and a title present, position 5 gets span 2 and position 6 gets span 1.
     */
    class HeaderSpanSizeLookup(
        private val gridBuilder: GridLayoutHelper,
        private val adapter: HomeHighQualityWorkplaceFloorAdapter,
    ) : GridLayoutHelper.SpanSizeLookup() {

        /**
         * The position equal to the range's lower bound spans both columns when it is the title
         * row; every other position spans one. With no lower bound, every position spans one.
         */
        override fun getSpanSize(position: Int): Int {
            //如果是分组的 头部 那么 scan 和 grid span一样的
            return gridBuilder.getRange().getLower()?.let {
                if (position == it && adapter.getItemViewType(0) == 17) {
                    adapter.spanCount
                } else {
                    1
                }
            } ?: 1
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Position 0 gets type 17 (title layout) when a title exists; every other position gets type
     * 16 (image cell).
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && !floorContent.title.isNullOrEmpty()) {
            17
        } else {
            16
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 17) {
            LayoutInflater.from(context).inflate(R.layout.layout_home_default_title_item, parent, false)
        } else {
            LayoutInflater.from(context).inflate(
                R.layout.layout_home_default_high_quality_workplace_item,
                parent,
                false
            )
        }
        return HomeViewHolder.createViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 17 binds the title with a handler that tracks the view-all click; every other
        // position is bound as an image item.
        if (17 == getItemViewType(position)) {
            TitleBinder.bind(context, holder.itemView, floorContent.titleInfo) {
                TrackUtils.trackViewAllClick(
                    trackHelper, sectionTitle
                )
            }
        } else {
            // The inflated item layout must contain a view with this id, otherwise the !! throws
            // NullPointerException.
            val imageView = holder.itemView.findViewById<ImageView>(com.sdk.cp.R.id.image)!!
            // Setting the layout params before loading keeps every cell at the size computed in
            // init, whatever the image's own dimensions.
            imageView.layoutParams.width = imageSize.first
            imageView.layoutParams.height = imageSize.second
            // This cast holds because every non-title position stores a parsed HomeFloorItemInfo.
            val data = items[position] as HomeFloorItemInfo
            AppImageLoader.loadIcon(
                context,
                imageView,
                data.imgUrl,
                R.drawable.drawable_home_item_default_icon
            )
            // The click reports the position captured at bind time together with the item.
            holder.itemView.setOnClickListener {
                onFloorItemClick(this, data, position, it)
            }
        }
    }

    companion object {
        private fun onFloorItemClick(
            adapter: HomeHighQualityWorkplaceFloorAdapter,
            data: HomeFloorItemInfo,
            position: Int,
            view: View,
        ) {
            TrackUtils.trackFloorBannerClick(
                adapter.context, adapter.floorContent,
                data, position, adapter.trackHelper, adapter.sectionTitle
            )
        }
    }


}
