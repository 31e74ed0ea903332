/*
 * Renders a home-page brand floor as one vlayout DelegateAdapter section: an optional full-width
 * title row, then a three-column grid of brand images parsed from the floor's JSON values. The
 * items list, getItemViewType and SpanSizeLookup each decide whether a header exists from the same
 * non-empty title test, so they must stay in step. onCreateLayoutHelper builds and keeps the grid
 * helper. onViewAttachedToWindow uses that helper's range start to turn a holder's position into
 * an index for exposure events. Binding sizes and loads the images and wires click tracking, and
 * every tracking call is given the TrackEventListener passed in along with moduleName.
 */
package unnamed

import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.google.gson.Gson
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo
import com.fenlarex.util.track.ResourceExposedEvent
import java.util.ArrayList

/**
 * The header sits at position 0 when the title is non-empty, and every other position is a body
 * item.
 */
private const val TYPE_ITEM_FLOOR_HEADER = 13
private const val TYPE_ITEM_FLOOR_BODY = 12

/**
 * 品牌旗舰Adapter
 */
internal class HomeBrandRecommendationFloorAdapter(
    mContext: Context,
    mTrackHelper: TrackEventListener,
    mInfo: HomeFloorContent
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = mContext
    private val trackHelper: TrackEventListener = mTrackHelper
    private val floorContent: HomeFloorContent = mInfo
    private val items: ArrayList<Any?> = ArrayList()
    /**
     * Three columns, used for the grid, the header's span and the image-size calculation.
     */
    private val spanCount = 3
    /**
     * Used as the grid's vertical gap and as the gap passed to the image-size calculation;
     * largeGap below is the horizontal gap.
     */
    private val smallGap = context.resources.getDimensionPixelSize(R.dimen.dp_9)
    private val largeGap = context.resources.getDimensionPixelSize(R.dimen.dp_10)
    private var layoutHelper: LayoutHelper? = null
    private val imageSizeCalculator = HomeFloorMargins.from(mContext)
    private val imageWidth = imageSizeCalculator.width
    private var isDetached = false
    private val imageHeight = imageSizeCalculator.height
    /**
     * Module name passed with every tracking call here: exposures, item clicks and view-all
     * clicks.
     */
    private val moduleName = "品牌旗舰_畅享好物"

    /**
     * 品牌旗舰item
     */
    private val floorItems = mInfo.values.mapNotNull { jsonObject ->
        Gson().fromJson(jsonObject, HomeFloorItemInfo::class.java)
    }

    /**
     * Must stay after floorItems, whose initializer has to run first. With a title, items becomes
     * [titleInfo, brand1, brand2, ...].
     */
    init {
        if (!mInfo.title.isNullOrEmpty()) {
            items.add(mInfo.titleInfo)
        }
        items.addAll(floorItems)
    }

    class SpanSizeLookup(
        private val layoutBuilder: GridLayoutHelper,
        private val adapter: HomeBrandRecommendationFloorAdapter
    ) : GridLayoutHelper.SpanSizeLookup() {

        /**
         * The header row, when there is one, is at the layout range's start and spans all three
         * columns. Every other item takes one column.
         */
        override fun getSpanSize(position: Int): Int {
            val start = layoutBuilder.range.getLower()
            // With a title and a range starting at 5, position 5 spans all 3 columns and 6 onward
            // take 1 each. A null start gives every item 1.
            return if (start != null && position == start && !adapter.floorContent.title.isNullOrEmpty()) {
                adapter.spanCount
            } else {
                1
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && !floorContent.title.isNullOrEmpty()) {
            TYPE_ITEM_FLOOR_HEADER
        } else {
            TYPE_ITEM_FLOOR_BODY
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Nothing is reported until onCreateLayoutHelper has stored the helper, because its range
        // start is needed below.
        layoutHelper?.let { helper ->
            val position: Int = holder.bindingAdapterPosition
            // The holder's position counts over the whole list, so subtracting the range start
            // gives the index in items. For example, start 5 and position 7 give 2, which with a
            // header is the second brand item and is also sent as its rank.
            val startIndex = position - helper.range.getLower()
            if (getItemViewType(startIndex) == TYPE_ITEM_FLOOR_BODY) {
                // A failed cast or an out-of-range index, such as one from RecyclerView's -1
                // no-position value, is printed and skipped instead of crashing.
                try {
                    val item = items[startIndex] as HomeFloorItemInfo
                    reportExposure(item, startIndex)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        isDetached = false
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        isDetached = true
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layout = GridLayoutHelper(spanCount)
        imageSizeCalculator.register(layout)
        // Auto-expand off keeps a short last row at one column per item instead of stretching it.
        layout.setAutoExpand(false)
        layout.setSpanSizeLookup(SpanSizeLookup(layout, this@HomeBrandRecommendationFloorAdapter))
        layout.setHGap(largeGap)
        layout.setVGap(smallGap)
        this.layoutHelper = layout
        return layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_ITEM_FLOOR_HEADER) {
            LayoutInflater.from(context).inflate(R.layout.layout_home_default_title_item, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_home_default_brand_recommendation_item, parent, false)
        }
        return HomeViewHolder.createViewHolder(context, view = view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (TYPE_ITEM_FLOOR_HEADER == viewType) {
            val itemView = holder.itemView
            return TitleBinder.bind(context, itemView, floorContent.titleInfo) {
                ResourceTrackUtils.trackViewAllClick(trackHelper, moduleName)
            }
        }
        if (TYPE_ITEM_FLOOR_BODY == viewType) {
            val image = holder.itemView.findViewById<ImageView>(com.sdk.cp.R.id.image)!!
            // Every brand image gets the same size, computed once from the first item's aspect
            // ratio.
            image.layoutParams.width = imageSize.first
            image.layoutParams.height = imageSize.second
            val item = items[position] as HomeFloorItemInfo
            AppImageLoader.instance.loadIcon(
                context,
                image,
                item.imgUrl,
                R.drawable.drawable_home_item_default_icon
            )
            // The position is captured at bind time and counts the header, so with a title the
            // first brand item is tracked as 1, matching the exposure ranks.
            holder.itemView.setOnClickListener { onItemClicked(item, position, it) }
            return
        }
    }

    private fun onItemClicked(data: HomeFloorItemInfo, position: Int, view: View) {
        TrackUtils.trackFloorBannerClick(
            context,
            floorContent,
            data,
            position,
            trackHelper,
            moduleName
        )
    }

    /**
     * Fills the exposure event from the item. contentName is set only when the title is non-null,
     * and rank is the item's index in items.
     */
    fun reportExposure(data: HomeFloorItemInfo, position: Int) {
        val properties = ResourceExposedEvent.Properties()
        properties.imgUrl = data.imgUrl
        properties.linkPageUrl = data.linkUrl
        properties.resourceRank = position
        properties.contentId = data.getTrackId()
        data.title?.let { properties.contentName = it }
        properties.resourceModuleName = moduleName
        val event = ResourceExposedEvent(properties)
        trackHelper.onTrackEvent(event)
    }

    /**
     * This is declared last, so floorItems, smallGap and the screen sizes are already initialised
     * when it runs. An empty floorItems list uses the fixed ratio below.
     * If either dimension is 0, a fixed ratio is used; otherwise 300×200 gives 1.5.
     */
    private val imageSize: Pair<Int, Int> = run {
        //图片尺寸
        val aspectRatio = floorItems.firstOrNull()?.run {
            if (imgW == 0 || imgH == 0) 0.81954885f else imgW * 1.0f / imgH
        } ?: 0.81954885f
        ColumnLayoutHelper.calculateColumnSizeInt(context, spanCount, imageWidth, imageHeight, smallGap, aspectRatio)
    }
}
