/*
 * Adapts a home-page floor into a two-column vlayout grid made of an optional title, a full-width
 * first image group and a half-width second image group. The constructor flattens the floor into
 * items, records each part's position range and precomputes one image size per group.
 * getItemViewType maps positions to 38, 39 or 40 through those ranges, and the span lookup, view
 * holder creation and binding all branch on that type. Image taps and the title's view-all action
 * are reported through the tracking helper.
 */
package unnamed

import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo

// 企业专享_员工特权楼层
class HomeEmployeePrivilegesFloorAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val floorInfo: HomeFloorContent
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Flattened rows: titleInfo first when present, then the parsed values, then the parsed
     * secondValues, in the positions the ranges below describe.
     */
    private val items = arrayListOf<Any>()
    private val spanCount = 2
    /**
     * Horizontal gap between columns, which is also passed to calculateColumnSizeInt for both
     * groups.
     */
    private val spaceSmall = context.resources.getDimensionPixelSize(R.dimen.dp_9)
    /**
     * Vertical gap between grid rows.
     */
    private val spaceLarge = context.resources.getDimensionPixelSize(R.dimen.dp_10)
    private val screenSize = HomeFloorMargins.from(context)
    private val mScreenWidth = screenSize.screenWidth
    private val mScreenHeight = screenSize.screenHeight
    /**
     * Label passed with every tracking call from this floor.
     */
    private val privilegeLabel = "企业专享_员工特权"

    /**
     * Inclusive position ranges of each part, null when that part is absent. A group whose entries
     * all fail to parse gets an empty range such as 3..2, which contains no position.
     */
    private var titleRange: IntRange? = null
    private var firstRange: IntRange? = null
    private var secondRange: IntRange? = null

    /**
     * Width and height pairs applied to every image in the first and second group.
     */
    private var firstImageSize: Pair<Int, Int>? = null
    private var secondImageSize: Pair<Int, Int>? = null

    init {
        // Whether a title row exists is decided by title, but the row added is titleInfo.
        val hasTitle = !floorInfo.title.isNullOrEmpty()
        if (hasTitle) {
            items.add(floorInfo.titleInfo)
            titleRange = IntRange(0, items.size - 1)
        }
        if (floorInfo.values != null && floorInfo.values.isNotEmpty()) {
            val newList = mutableListOf<HomeFloorItemInfo>()
            floorInfo.values.forEach {
                // Each raw value is parsed on its own; entries Gson turns into null are skipped,
                // so a group can have fewer items than its input.
                val homeFloorItemInfo = Gson().fromJson(it, HomeFloorItemInfo::class.java)
                if (homeFloorItemInfo != null) {
                    newList.add(homeFloorItemInfo)
                }
            }
            val index = items.size
            items.addAll(newList)
            firstRange = IntRange(index, index + newList.size - 1)
            // Fallback aspect ratio, replaced by the first item's imgW / imgH when both are
            // non-zero; that single ratio sizes the whole group. The 1F factor forces float
            // division, so 3 by 2 gives 1.5 rather than 1.
            var ratio = 4.3125F
            val firstItem = newList.firstOrNull()
            if (firstItem != null && firstItem.imgW != 0 && firstItem.imgH != 0) {
                ratio = 1F * firstItem.imgW / firstItem.imgH
            }
            // One column, matching the full span that type 39 gets in the span lookup.
            firstImageSize = ColumnLayoutHelper.calculateColumnSizeInt(
                context,
                1,
                mScreenWidth,
                mScreenHeight,
                spaceSmall,
                ratio
            )
        }
        if (floorInfo.secondValues != null && floorInfo.secondValues.isNotEmpty()) {
            val newList = mutableListOf<HomeFloorItemInfo>()
            floorInfo.secondValues.forEach {
                val homeFloorItemInfo = Gson().fromJson(it, HomeFloorItemInfo::class.java)
                if (homeFloorItemInfo != null) {
                    newList.add(homeFloorItemInfo)
                }
            }
            val index = items.size
            items.addAll(newList)
            secondRange = IntRange(index, index + newList.size - 1)

            // Same ratio rule as the first group, with its own fallback.
            var ratio = 2.1F
            val firstItem = newList.firstOrNull()
            if (firstItem != null && firstItem.imgW != 0 && firstItem.imgH != 0) {
                ratio = 1F * firstItem.imgW / firstItem.imgH
            }
            // Two columns, matching the single span that each type 40 item gets.
            secondImageSize = ColumnLayoutHelper.calculateColumnSizeInt(
                context,
                2,
                mScreenWidth,
                mScreenHeight,
                spaceSmall,
                ratio
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // 38: 标题, 39: 第一组图片, 40: 第二组图片
    override fun getItemViewType(position: Int): Int {
        // Ranges are checked in order, and any position in neither the title nor the first range
        // is treated as the second group.
        if (titleRange?.contains(position) == true) {
            return 38
        }
        if (firstRange?.contains(position) == true) {
            return 39
        }
        return 40
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val layoutHelper = GridLayoutHelper(spanCount)
        layoutHelper.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The lookup receives positions across the whole DelegateAdapter, so the start of
                // this helper's range is subtracted: with the floor starting at 12, global
                // position 14 maps to item 2.
                val offset = layoutHelper.getRange().getLower()
                return when (getItemViewType(position - offset)) {
                    38,
                    39 -> {
                        spanCount
                    }
                    else -> {
                        1
                    }
                }
            }
        })
        // An odd trailing item in the second group keeps its one-column width instead of
        // stretching across the row.
        layoutHelper.setAutoExpand(false)
        layoutHelper.setVGap(spaceLarge)
        layoutHelper.setHGap(spaceSmall)
        screenSize.applyTo(layoutHelper)
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // Type 38 gets the title layout, and both image groups share the privileges item layout.
        val contentView = if (type == 38) {
            layoutInflater.inflate(R.layout.layout_home_default_title_item, parent, false)
        } else {
            layoutInflater.inflate(
                R.layout.layout_home_default_employee_privileges_item,
                parent,
                false
            )
        }
        return HomeViewHolder.createViewHolder(context, contentView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (38 == type) {
            // The lambda handed to TitleBinder reports a view-all click under privilegeLabel.
            TitleBinder.bind(context, holder.itemView, floorInfo.titleInfo) {
                ResourceTrackUtils.trackViewAllClick(trackHelper, privilegeLabel)
            }
        }
        if (39 == type) {
            // The item layout must contain this image id, or !! throws.
            val imageView = holder.itemView.findViewById<ImageView>(com.sdk.cp.R.id.image)!!

            val layoutParams = imageView.layoutParams
            // Sized from the precomputed pair, falling back to 0 when no size was computed.
            layoutParams.width = firstImageSize?.first ?: 0
            layoutParams.height = firstImageSize?.second ?: 0

            val itemInfo = items[position] as HomeFloorItemInfo

            AppImageLoader.instance.loadIcon(
                context,
                imageView,
                itemInfo.imgUrl,
                R.drawable.drawable_home_item_default_icon
            )

            // The click reports the item and its position within this adapter to tracking.
            holder.itemView.setOnClickListener {
                TrackUtils.trackFloorBannerClick(
                    context,
                    floorInfo,
                    itemInfo,
                    position,
                    trackHelper,
                    privilegeLabel
                )
            }

        } else if (40 == type) {
            // Same binding as the first group, but sized with secondImageSize.
            val imageView = holder.itemView.findViewById<ImageView>(com.sdk.cp.R.id.image)!!

            val layoutParams = imageView.layoutParams
            layoutParams.width = secondImageSize?.first ?: 0
            layoutParams.height = secondImageSize?.second ?: 0


            val itemInfo = items[position] as HomeFloorItemInfo
            AppImageLoader.instance.loadIcon(
                context,
                imageView,
                itemInfo.imgUrl,
                R.drawable.drawable_home_item_default_icon
            )
            holder.itemView.setOnClickListener {
                TrackUtils.trackFloorBannerClick(
                    context,
                    floorInfo,
                    itemInfo,
                    position,
                    trackHelper,
                    privilegeLabel
                )
            }
        }
    }
}
