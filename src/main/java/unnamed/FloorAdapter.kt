/*
 * Renders one home-page floor in a vlayout DelegateAdapter as a two-column grid of image cards
 * with an optional full-width title row. The constructor fills items with the title info first
 * when the title is non-empty, then the values parsed by Gson, and computes one card size from the
 * first item's image ratio. getItemViewType, FloorSpanSizeLookup and onBindViewHolder all rely on
 * the title, when present, sitting at position 0. Card and "view all" clicks report through
 * trackHelper under the fixed module name.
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
import com.alibaba.android.vlayout.LayoutHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo

class FloorAdapter( mContext: Context,  mTrackHelper: TrackEventListener, mInfo: HomeFloorContent
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = mContext
    private val trackHelper: TrackEventListener = mTrackHelper

    private val moduleName: String = "扶贫商城"

    private val floorInfo: HomeFloorContent = mInfo

    private val items = ArrayList<Any>()

    private val spanCount = 2

    /**
     * smallGap is the horizontal grid gap and also feeds the card-width calculation; largeGap is
     * the vertical gap.
     */
    private val smallGap: Int = context.resources.getDimensionPixelSize(R.dimen.dp_9)
    private val largeGap: Int = context.resources.getDimensionPixelSize(R.dimen.dp_10)
    private val screenSize: HomeFloorMargins = HomeFloorMargins.create(mContext)
    private val cardSize: Pair<Int, Int>

    init {
        val screenWidth = screenSize.screenWidth
        val screenHeight = screenSize.screenHeight

        if (!mInfo.title.isNullOrEmpty()) {
            val titleInfo = mInfo.titleInfo
            items.add(titleInfo)
        }

        // A null element makes Gson return null, which mapNotNull drops, so items holds only
        // parsed entries.
        val values: List<HomeFloorItemInfo> =
            mInfo.values.mapNotNull { obj: JsonObject? -> Gson().fromJson<HomeFloorItemInfo>(obj, HomeFloorItemInfo::class.java) }

        items.addAll(values)

        // The card aspect ratio follows the first item's image size
        val itemInfo = values.firstOrNull()
        // For example imgW 300 and imgH 200 give a ratio of 1.5; a zero dimension or no items
        // falls back to the fixed ratio.
        val aspectRatio = if (itemInfo != null && itemInfo.imgW != 0 && itemInfo.imgH != 0) {
            itemInfo.imgW * 1.0f / itemInfo.imgH
        } else 1.083871f
        // cardSize is (width, height) in pixels and is applied to every content card at bind time.
        cardSize = ColumnLayoutHelper.calculateColumnSizeInt(context, spanCount, screenWidth,
            screenHeight, smallGap, aspectRatio)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the title row when the floor has a non-empty title.
        return if (position == 0 && !floorInfo.title.isNullOrEmpty()) {
            TITLE_VIEW_TYPE
        } else {
            CONTENT_VIEW_TYPE
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val na = GridLayoutHelper(spanCount)
        // The lookup lets the title row span both columns while cards take one.
        na.setSpanSizeLookup(FloorSpanSizeLookup(na, this))
        na.setVGap(largeGap)
        na.setHGap(smallGap)
        na.setAutoExpand(false)
        // Applies the margins computed by HomeFloorMargins to this grid.
        screenSize.applyTo(na)
        return na
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (TITLE_VIEW_TYPE == getItemViewType(position)) {
            TitleBinder.bind(
                context, holder.itemView,  floorInfo.titleInfo,
                {
                    ResourceTrackUtils.trackViewAllClick(
                        trackHelper, moduleName)
                })
        } else {
            // Every content card gets the same fixed size, overriding the inflated layout params.
            holder.itemView.layoutParams.width = cardSize.first
            holder.itemView.layoutParams.height = cardSize.second
            // Non-title positions hold HomeFloorItemInfo, since only the title info is added
            // otherwise.
            val data = items[position] as HomeFloorItemInfo

            // The double-bang throws if the inflated card layout has no view with this id.
            val imageView = holder.itemView.findViewById<ImageView>(com.sdk.cp.R.id.image)!!

            AppImageLoader.instance.loadIcon(context, imageView, data.imgUrl,
                R.drawable.drawable_home_item_default_icon)

            // The listener is replaced on each bind and captures this bind's data and position,
            // which counts the title row.
            holder.itemView.setOnClickListener { v: View? ->
                TrackUtils.trackProductClick(
                    context, floorInfo, data, position, trackHelper, moduleName)
            }
        }
    }

    override fun onCreateViewHolder( parent: ViewGroup,  viewType: Int): RecyclerView.ViewHolder {
        val view: View
        if (viewType == TITLE_VIEW_TYPE) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.layout_home_default_title_item, parent, false)
        } else {
            view = LayoutInflater.from(context).inflate(
                    R.layout.layout_home_default_poverty_alleviation_market_item,
                    parent,
                    false
                )
        }
        // Both view types share one holder class; only the inflated layout differs.
        return HomeViewHolder.createViewHolder(context, view)
    }

    internal class FloorSpanSizeLookup(
         builder: GridLayoutHelper,
         adapter: FloorAdapter
    ) : GridLayoutHelper.SpanSizeLookup() {
        private val builder: GridLayoutHelper = builder
        private val adapter: FloorAdapter = adapter

        override fun getSpanSize(position: Int): Int {
            // The range lower bound is the first position this helper covers, so the title's
            // position equals it; any other position takes one span.
            val deOffset = this.builder.getRange().getLower() as Int?

            return if (deOffset != null && position == deOffset && !adapter.floorInfo.title.isNullOrEmpty()) {
                adapter.spanCount
            } else {
                1
            }
        }
    }

    companion object {
        /**
         * Two distinct values so the title and card rows are never recycled into each other.
         */
        private const val TITLE_VIEW_TYPE = 36

        private const val CONTENT_VIEW_TYPE = 37
    }
}
