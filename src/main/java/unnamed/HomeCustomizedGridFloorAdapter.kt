/*
 * Shows one home-page floor as a vlayout grid section: an optional full-width title row, followed
 * by image tiles in mColumnCount columns. The constructor parses each JSON string in mInfo.values
 * into a HomeFloorItemInfo and fills items, putting the title first when mInfo.title is non-empty.
 * It also computes one image size that every tile shares. getItemViewType, the span lookup and
 * onBindViewHolder all repeat that same title test, so the title is always position 0 when
 * present. Tapping a tile sends a resource-click tracking event and then routes to the tile's
 * linkUrl.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.floors.HomeBannerItemInfo
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo

class HomeCustomizedGridFloorAdapter(
    val mContext: Context,
    val mTrackHelper: TrackEventListener,
    val mInfo: HomeFloorContent,
    private val mColumnCount: Int = 2,
    val mDefaultImageRatio: Float = 2.125f
) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The same object later sets the grid helper's layout, so sizing and margins come from one
     * source.
     */
    val screenSize = HomeFloorMargins.create(mContext)
    val screenWidth = screenSize.width
    val screenHeight = screenSize.height
    /**
     * gapSmall is both the horizontal gap between columns and the gap used to compute column
     * width, so tiles fill the row exactly.
     */
    val gapSmall = mContext.resources.getDimensionPixelSize(R.dimen.dp_10)
    val gapLarge = mContext.resources.getDimensionPixelSize(R.dimen.dp_12)
    /**
     * mapNotNull drops any string that Gson parses to null.
     */
    val bannerItems = Gson().let { gson ->
        mInfo.values.mapNotNull { gson.fromJson(it, HomeBannerItemInfo::class.java) }
    }
    /**
     * Adapter positions map directly to indices here: title info at 0 when present, then the
     * parsed items in order.
     */
    val items = ArrayList<Any>()
    private val imageSize: Pair<Int, Int>

    init {
        // This must match the test in getItemViewType, or position 0 would be bound as the wrong
        // view type.
        if (!TextUtils.isEmpty(mInfo.title)) {
            items.add(mInfo.titleInfo)
        }

        val devices = Gson().let { gson ->
            mInfo.values.mapNotNull { gson.fromJson(it, HomeFloorItemInfo::class.java) }
        }
        items.addAll(devices)
        //防止未设置比例，或者设置错误
        val fixRatio =
            devices.lastOrNull()?.let {
                // Only the last item's ratio is used for every tile, e.g. imgW 340 and imgH 160
                // give 2.125. A zero in either value falls back to mDefaultImageRatio.
                if (it.imgW != 0 && it.imgH != 0) it.imgW * 1.0f / it.imgH else mDefaultImageRatio
            } ?: mDefaultImageRatio
        // Gives a (width, height) pair in pixels that onBindViewHolder applies to every tile
        // image.
        imageSize = ColumnLayoutHelper.calculateColumnSizeInt(
            mContext,
            mColumnCount,
            screenWidth,
            screenHeight,
            gapSmall,
            fixRatio
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // 30: title, 32: customized item
    override fun getItemViewType(position: Int): Int = if (position == 0 && !TextUtils.isEmpty(mInfo.title)) {
        30
    } else {
        32
    }

    /**
     * Spans are counted in positions of the whole list, so the title is found by comparing against
     * this section's range start.
     */
    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val layoutHelper = GridLayoutHelper(mColumnCount)
        layoutHelper.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                //  titleInfo默认占据100%
                return if (layoutHelper.getRange().getLower() == position && !TextUtils.isEmpty(mInfo.title)) {
                    // With 2 columns the title takes both spans and each tile takes 1.
                    mColumnCount
                } else 1
            }
        })
        // A lone tile in the last row keeps its one-column width and does not stretch.
        layoutHelper.setAutoExpand(false)
        layoutHelper.setHGap(gapSmall)
        layoutHelper.setVGap(gapLarge)
        screenSize.applyTo(layoutHelper)
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            30 -> {
                //标题
                TitleBinder.bind(mContext, holder.itemView, mInfo.titleInfo) {
                    mTrackHelper.onButtonClick("${mInfo.titleInfo.title}-查看全部")
                }

            }
            32 -> {
                val view = holder.itemView
                //默认图片大小统一
                val img = view.findViewById<ImageView>(com.sdk.cp.R.id.image)!!
                img.layoutParams.width = imageSize.first
                img.layoutParams.height = imageSize.second

                // Type 32 is only chosen for non-title positions, so this index always holds a
                // HomeFloorItemInfo.
                val data: HomeFloorItemInfo = items[position] as HomeFloorItemInfo

                AppImageLoader.instance.loadIcon(
                    mContext, img,
                    data.imgUrl,
                    com.fenlarex.R.drawable.drawable_home_item_default_icon
                )
                // The captured position includes the title row, so with a title the first tile
                // reports position 1 to tracking.
                view.setOnClickListener {
                    onItemClick(data, position, it)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            30 -> {
                LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_home_default_title_item, parent, false)
            }
            else -> {
                LayoutInflater.from(mContext).inflate(
                    R.layout.layout_home_view_type_df_customized_item,
                    parent,
                    false
                )
            }
        }
        return HomeViewHolder.createViewHolder(mContext, view)
    }

    /**
     * The tracking event is sent before navigation, and it carries the floor title, item ids,
     * image and link.
     */
    private fun onItemClick(data: HomeFloorItemInfo, position: Int, view: View) {
        //点击埋点
        val resourceClickProperties = ResourceClickEvent.createProductProp(
            mInfo.title,
            data.appId,
            data.title,
            position
        )
        resourceClickProperties.imageUrl = data.imgUrl
        resourceClickProperties.linkUrl = data.linkUrl
        mTrackHelper.onTrackEvent(ResourceClickEvent(resourceClickProperties))
        ConfigMessenger.push(mContext, data.linkUrl)
    }
}
