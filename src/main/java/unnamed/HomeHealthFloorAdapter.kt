/*
 * Turns one home-page floor into a single three-column grid section: an optional title row, an
 * optional banner, then app tiles. The init block flattens the floor content into items in that
 * order. getItemViewType classifies each entry by its runtime type. The span lookup,
 * onCreateViewHolder and onBindViewHolder all key off that type. Banner and tile heights are
 * computed once in init and applied at bind time. Every click first sends a tracking event through
 * trackHelper and then navigates to the entry's link.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.HomeTitleInfo
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo
import com.fenlarex.homepage.entites.floors.def.market.Act

/**
 * 首页健康管理Adapter
 */
class HomeHealthFloorAdapter(private val context: Context, private val trackHelper: TrackEventListener, val mInfo: HomeFloorContent) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val moduleName = "健康生活"
    /**
     * Holds mixed entry types. Their order (title, banner, apps) is the adapter's position order.
     */
    private val items = arrayListOf<Any>()
    private val spacingSmall by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_8) }
    private val spacingMedium by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_12) }
    private val spacingLarge by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_60) }

    //banner的高度
    private var bannerHeight: Int = 0
    //item的宽高
    private lateinit var mItemSizePair: Pair<Int, Int>

    /**
     * mItemSizePair is only assigned when app items exist. It is only read when binding a
     * HomeFloorItemInfo, so it is always set before use.
     */
    init {
        val title = mInfo.title
        // A null or empty title adds no title row, and every later item shifts up by one position.
        if (title != null && title.isNotEmpty()) {
            items.add(mInfo.getTitleInfo())
        }
        val hotAct = mInfo.hotAct
        if (hotAct != null) {
            items.add(hotAct)
            // bannerHeight stays 0 without a banner. No Act entry is added in that case, so the 0
            // is never applied.
            bannerHeight = ColumnLayoutHelper.calculateHeight(context, spacingMedium * 2, spacingMedium * 2, 327, 60, spacingLarge)
        }
        //进行三列布局,并把数据过滤为空的情况
        val appItems = mInfo.values?.mapNotNull { GsonUtils.fromJsonElement(it, HomeFloorItemInfo::class.java) } ?: arrayListOf<HomeFloorItemInfo>()
        // Entries that fail to parse to a HomeFloorItemInfo are dropped by mapNotNull, so this
        // list can be empty even when values is not.
        if (appItems.isNotEmpty()) {
            //图片比例为1.3
            mItemSizePair = ColumnLayoutHelper.calculateColumnSizeInt(context, 3, spacingMedium * 2, spacingMedium * 2, spacingSmall, 1.3F)
        }
        items.addAll(appItems)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Anything that is neither a title nor an Act is treated as an app tile.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HomeTitleInfo -> TYPE_TITLE
            is Act -> TYPE_ACT
            else -> TYPE_APP
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val gridLayoutHelper = GridLayoutHelper(3).apply {
            // Each time the section's layout view is bound, bindHealthCardBackground gives it the
            // card background. The unbind listener clears it again.
            setLayoutViewBindListener { view: View, layoutHelper: BaseLayoutHelper ->
                bindHealthCardBackground(view, layoutHelper)
            }
            setLayoutViewUnBindListener(LayoutBackgroundClearer())
            setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The lookup receives the global position across all sections. Subtracting
                    // range.lower turns it into an index into items. For example, if the section
                    // starts at 10, position 12 reads items[2]. App tiles take 1 of the 3 spans,
                    // while the title and banner fill the whole row.
                    return if (getItemViewType(position - range.lower) == TYPE_APP) {
                        1
                    } else {
                        3
                    }
                }
            })
            setVGap(spacingSmall)
            setHGap(spacingSmall)
            setMarginRight(spacingMedium)
            setMarginBottom(spacingMedium)
            setMarginLeft(spacingMedium)
            setPaddingLeft(spacingMedium)
            setPaddingRight(spacingMedium)
            setPaddingTop(spacingSmall)
            // Bottom padding combines small and medium spacing, so the card keeps extra room below
            // its last row.
            setPaddingBottom(spacingSmall + spacingMedium)
            setAutoExpand(false)
        }
        return gridLayoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (val data = items[position]) {
            is HomeTitleInfo -> TitleBinder.bind(context, holder.itemView, data) {
                ResourceTrackUtils.trackViewAllClick(trackHelper, moduleName)
            }
            is Act -> holder.itemView.apply {
                // The banner's height comes from init rather than from the inflated layout.
                layoutParams.height = bannerHeight
                val imageView = findViewById<ImageView>(R.id.ivActImg)!!
                AppImageLoader.loadIcon(context, imageView, data.imgUrl, R.drawable.drawable_home_item_default_icon)
                setOnClickListener {
                    // The tracked position is 1-based and counts the title row. With a title
                    // present, the banner at position 1 reports 2. The track name and id are sent
                    // empty.
                    bannerClick(moduleName, "", "", position + 1, data.imgUrl, data.linkUrl, context)
                }
            }
            is HomeFloorItemInfo -> holder.itemView.apply {
                // Every tile uses the height computed in init for three columns.
                layoutParams.height = mItemSizePair.second
                val titleTv = findViewById<TextView>(com.sdk.cp.R.id.title)!!
                val imageView = findViewById<ImageView>(com.sdk.cp.R.id.image)!!
                titleTv.text = data.title
                AppImageLoader.loadIcon(context, imageView, data.imgUrl, R.drawable.drawable_home_item_default_icon)
                setOnClickListener {
                    // The reported index includes the rows above the tiles. With a title and a
                    // banner, the first tile reports 3.
                    appClick(data, moduleName, position + 1, context)
                }
            }

        }
    }

    /**
     * The tracking event is built with the image and link URLs attached and sent before navigation
     * starts.
     */
    private fun appClick(homeFloorItemInfo: HomeFloorItemInfo, moduleName: String, position: Int, context: Context) {
        val resourceClickEvent = ResourceClickEvent.createAppProp(moduleName,
                homeFloorItemInfo.getTrackId(), homeFloorItemInfo.title, position)
        resourceClickEvent.imageUrl = homeFloorItemInfo.imgUrl
        resourceClickEvent.linkUrl = homeFloorItemInfo.linkUrl
        trackHelper.onTrackEvent(ResourceClickEvent(resourceClickEvent))
        //跳转
        ConfigMessenger.push(context, homeFloorItemInfo.linkUrl)
    }

    /**
     * This receives the banner's image and link separately, since an Act carries no track name or
     * id here.
     */
    private fun bannerClick(moduleName: String, trackName: String, trackId: String, position: Int,
                            imgUrl: String?, linkUrl: String?, context: Context) {
        val resourceClickEvent = ResourceClickEvent.createBannerProp(moduleName,
                trackName, trackId, position, imgUrl, linkUrl)
        trackHelper.onTrackEvent(ResourceClickEvent(resourceClickEvent))

        //跳转
        ConfigMessenger.push(context, linkUrl)
    }

    /**
     * The viewType values are the constants from getItemViewType. Any other type falls through to
     * the app-tile layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            TYPE_TITLE -> LayoutInflater.from(context).inflate(R.layout.layout_home_default_title_item, parent, false)
            TYPE_ACT -> LayoutInflater.from(context).inflate(R.layout.layout_home_default_market_act_item, parent, false)
            else -> LayoutInflater.from(context).inflate(R.layout.layout_home_default_health_item, parent, false)
        }
        return HomeViewHolder.createViewHolder(context, view)
    }

    /**
     * The layout view must contain ivCardBg, otherwise the non-null assertion throws when the
     * background is bound.
     */
    private fun bindHealthCardBackground(view: View, layoutHelper: BaseLayoutHelper) {
        view.setBackgroundResource(R.drawable.bg_work_mental_health)

        val ivCardBg = view.findViewById<ImageView>(R.id.ivCardBg)!!
        GlideApp.with(context)
                .load(R.mipmap.img_home_card_health_floor)
                .into(ivCardBg)
    }

    companion object {
        private const val TYPE_TITLE = 51
        private const val TYPE_ACT = 52
        private const val TYPE_APP = 53
    }

}
