/*
 * Flattens the market and voucher sections of a HomeFloorContent into one ordered list when the
 * adapter is built, and tags each model with a view type (51 title, 6 and 7 act, 8 market card, 10
 * voucher card). It then renders that list in a three-column vlayout grid. Cell heights come from
 * column sizes that scale the first card's image aspect ratio. Taps report a ResourceClickEvent
 * through trackHelper and open the card's link via ConfigMessenger. The new-tag on a card is
 * cleared through ItemStateManager, after which a HomeRefreshEvent is posted. Property
 * initializers and the init block run in declaration order, and later values depend on the items
 * added before them.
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
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.HomeTitleInfo
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo
import com.fenlarex.homepage.entites.floors.def.market.Act

class MarketFloorAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val mInfo: HomeFloorContent
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val moduleName = "热门商城"

    /**
     * This fixes the order of the rows: market title, hot act, topic act, then the parsed market
     * entries. The viewType written onto each model picks its layout and span later. Entries for
     * which fromJsonElement yields null are dropped by filterNotNull.
     */
    private val items = ArrayList<Any>().apply {
        mInfo.market?.takeIf { !it.title.isNullOrEmpty() }?.let {
            add(it.getTitleInfo(51))
        }
        mInfo.market?.hotAct?.let {
            it.viewType = 6
            add(it)
        }
        mInfo.market?.topicAct?.let {
            it.viewType = 7
            add(it)
        }
        val values = mInfo.market?.values?.map { GsonUtils.fromJsonElement(it, HomeFloorItemInfo::class.java) as HomeFloorItemInfo? }
            ?.filterNotNull()
            ?: emptyList()
        values.forEach {
            it.viewType = 8
            add(it)
        }
    }

    private val spaceSmall by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_8) }

    private val spaceLarge by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_12) }

    /**
     * This runs during construction, before the init block adds any vouchers, and reads the first
     * type-8 card. The 1f factor forces float division, so imgW 300 and imgH 200 give 1.5 rather
     * than 1. A missing image size or a zero side falls back to 1.3 and avoids dividing by zero.
     * The two spaceLarge * 2 values equal the left and right margin plus padding set on the grid
     * helper.
     */
    private val actSize = run {
        val info = items.filterIsInstance<HomeFloorItemInfo>().firstOrNull { it.viewType == 8 }
        val ratio = if (info == null || info.imgW == 0 || info.imgH == 0) {
            1.3f
        } else {
            1f * info.imgW / info.imgH
        }
        ColumnLayoutHelper.calculateColumnSizeInt(
            context,
            3,
            spaceLarge * 2,
            spaceLarge * 2,
            spaceSmall,
            ratio
        )
    }

    /**
     * Set once in init to the number of rows before the first voucher card; click handlers use it
     * to tell voucher rows from market rows.
     */
    private var headerCount = 0

    // 代金券
    init {
        mInfo.eCard?.takeIf { !it.title.isNullOrEmpty() }?.let {
            items.add(it.getTitleInfo(51))
        }
        // This is read after the voucher title is added but before any voucher card. Example:
        // market title, two acts, three market cards and a voucher title give 7. The first voucher
        // card then sits at index 7 and its title at headerCount - 1 = 6.
        headerCount = items.size
        val values2 = mInfo.eCard?.values?.map { GsonUtils.fromJsonElement(it, HomeFloorItemInfo::class.java) as HomeFloorItemInfo? }
            ?.filterNotNull()
            ?: emptyList()

        // Only the first three voucher entries are kept, which fill exactly one grid row.
        values2.take(3).forEach {
            it.viewType = 10
            items.add(it)
        }
    }

    /**
     * This must stay below the init block. If it were declared earlier, no type-10 item would
     * exist yet and the ratio would always fall back to 156 / 90.
     */
    private val eCardSize = run {
        val info = items.filterIsInstance<HomeFloorItemInfo>().firstOrNull { it.viewType == 10 }
        val ratio = if (info == null || info.imgW == 0 || info.imgH == 0) {
            156f / 90f
        } else {
            1f * info.imgW / info.imgH
        }
        ColumnLayoutHelper.calculateColumnSizeInt(
            context,
            3,
            spaceLarge * 2,
            spaceLarge * 2,
            spaceSmall,
            ratio
        )
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val helper = GridLayoutHelper(3)
        // The bind and unbind listeners paint and clear the background of the floor's layout view,
        // not of individual cells.
        helper.setLayoutViewBindListener(this::bindMarketCard)
        helper.setLayoutViewUnBindListener(LayoutBackgroundClearer())
        helper.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The lookup receives global adapter positions, so range.lower is subtracted to
                // index items. The hot act's 2 spans plus the topic act's 1 fill one row, and
                // titles take the full 3.
                return when (this@MarketFloorAdapter.getItemViewType(position - helper.range.lower)) {
                    6 -> 2
                    51 -> 3
                    else -> 1
                }
            }
        })
        helper.setVGap(spaceSmall)
        helper.setHGap(spaceSmall)
        helper.setMarginRight(spaceLarge)
        helper.setMarginBottom(spaceLarge)
        helper.setMarginLeft(spaceLarge)
        helper.setPaddingLeft(spaceLarge)
        helper.setPaddingRight(spaceLarge)
        helper.setPaddingTop(spaceSmall)
        helper.setPaddingBottom(spaceLarge + spaceSmall)
        helper.setAutoExpand(false)
        return helper
    }

    override fun getItemViewType(position: Int): Int {
        val info = items[position]
        // Any model that is not one of these three types is treated as a market card.
        return when (info) {
            is HomeTitleInfo -> info.viewType
            is Act -> info.viewType
            is HomeFloorItemInfo -> info.viewType
            else -> 8
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types 6 and 7 share the act layout. Type 8 and any unrecognized type use the market
        // card layout.
        val id = when (viewType) {
            6, 7 -> R.layout.layout_home_default_market_act_item
            10 -> R.layout.layout_home_default_ecards_item
            51 -> R.layout.layout_home_default_title_item
            else -> R.layout.layout_home_default_market_item
        }
        val view = LayoutInflater.from(context).inflate(id, parent, false)
        return HomeViewHolder.createViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        val has = items[position]
        // Branch order matters here. The type == 10 check must come before the plain
        // HomeFloorItemInfo branch, or voucher cards would get the market binding and actSize
        // height.
        when {
            has is HomeTitleInfo -> {
                TitleBinder.bind(context, holder.itemView, has) {
                    // The voucher title, just before the first voucher card, is reported as the
                    // voucher module, and the market title as the market module.
                    ResourceTrackUtils.trackViewAllClick(trackHelper, if (position == headerCount - 1 && !mInfo.eCard?.title.isNullOrEmpty()) "代金券" else moduleName)
                }
            }

            has is Act -> {
                val itemView = holder.itemView
                // Both act rows use the same actSize height, so the hot act and the topic act line
                // up in their shared row.
                itemView.layoutParams.height = actSize.second
                val iv = itemView.findViewById<ImageView>(R.id.ivActImg)!!
                AppImageLoader.loadIcon(
                    itemView.context,
                    iv,
                    has.imgUrl,
                    R.drawable.drawable_home_item_default_icon
                )
                // The position reported here is the one captured at bind time.
                itemView.setOnClickListener {
                    val tId = has.getTrackId()
                    val properties = ResourceClickEvent.createBannerProp(
                        moduleName, tId, has.title,
                        position, has.imgUrl, has.linkUrl
                    )
                    trackHelper.onTrackEvent(ResourceClickEvent(properties))
                    ConfigMessenger.push(itemView.context, has.linkUrl)
                }
            }

            type == 10 && has is HomeFloorItemInfo -> {
                holder.itemView.layoutParams.height = eCardSize.second
                val info = has
                val tagStatus = if (info.footRemark.isNullOrEmpty()) View.GONE else View.VISIBLE
                (holder as HomeViewHolder)
                    .setText(com.sdk.cp.R.id.title, info.title)
                    .setText(R.id.fee, info.footRemark)
                    .setVisibility(R.id.fee, tagStatus)
                    .loadImage(
                        com.sdk.cp.R.id.image,
                        info.imgUrl,
                        R.drawable.drawable_home_item_default_icon
                    )

                val newTag = holder.itemView.findViewById<View>(R.id.newTag)!!
                // appId 可能为空或无法解析，此时为 -1
                val appId = try {
                    (has.appId ?: "").toInt()
                } catch (e: Exception) {
                    -1
                }
                // The tag shows only for status 1 and an appId not yet marked. An unparsable id is
                // looked up as -1.
                newTag.visibility = if (info.status == 1 && !ItemStateManager.isMarked(context, appId)) {
                    View.VISIBLE
                } else View.GONE

                holder.itemView.setOnClickListener {
                    onECardItemClick(has, appId, position, newTag, it)
                }
            }

            has is HomeFloorItemInfo -> {
                holder.itemView.layoutParams.height = actSize.second
                val info = has
                val tagStatus = if (info.footRemark.isNullOrEmpty()) View.GONE else View.VISIBLE
                val image = holder.itemView.findViewById<ImageView>(com.sdk.cp.R.id.image)!!
                AppImageLoader.loadIcon(
                    context,
                    image,
                    info.imgUrl,
                    R.drawable.drawable_home_item_default_icon
                )
                (holder as HomeViewHolder)
                    .setText(com.sdk.cp.R.id.title, info.title)
                    .setText(R.id.fee, info.footRemark)
                    .setVisibility(R.id.fee, tagStatus)
                    .setVisible(R.id.newTag, info.status == 1)

                // The setVisible call above is overridden by the assignment below, which also
                // consults ItemStateManager.
                val newTag = holder.itemView.findViewById<View>(R.id.newTag)!!
                // appId 可能为空或无法解析，此时为 -1
                val appId = try {
                    (has.appId ?: "").toInt()
                } catch (e: Exception) {
                    -1
                }
                // 状态为启用并且没被点击才显示
                newTag.visibility = if (info.status == 1 && !ItemStateManager.isMarked(context, appId)) {
                    View.VISIBLE
                } else View.GONE

                holder.itemView.setOnClickListener {
                    onMarketItemClick(has, appId, position, newTag, it)
                }
            }
        }
    }

    private fun onECardItemClick(
        data: HomeFloorItemInfo,
        appId: Int,
        position: Int,
        newTag: View,
        view: View
    ) {
        // hideRedIcon is called only for status-1 cards. Tracking and navigation below run
        // immediately and do not wait for its callback.
        if (data.status == 1) {
            ItemStateManager.hideRedIcon(context, appId) {
                // 移除new标签，刷新页面
                newTag.visibility = View.GONE
                BusManager.post(HomeRefreshEvent())
            }
        }

        // This converts to a 1-based index within the vouchers. With headerCount 7, the first
        // voucher at position 7 reports 1.
        trackItemClick(data, position - headerCount + 1, trackHelper, "代金券")
        ConfigMessenger.push(context, data.linkUrl)
    }

    private fun onMarketItemClick(
        data: HomeFloorItemInfo,
        appId: Int,
        position: Int,
        newTag: View,
        view: View
    ) {
        if (data.status == 1) {
            ItemStateManager.hideRedIcon(context, appId) {
                // 移除new标签，刷新页面
                newTag.visibility = View.GONE
                BusManager.post(HomeRefreshEvent())
            }
        }

        // Market cards report the raw adapter position, which counts the title and act rows ahead
        // of them.
        trackItemClick(data, position, trackHelper, moduleName)
        ConfigMessenger.push(context, data.linkUrl)
    }

    fun trackItemClick(
        data: HomeFloorItemInfo,
        position: Int,
        trackHelper: TrackEventListener,
        resourceModuleName: String
    ) {
        // The app properties carry module, track id, title and position; the image and link URLs
        // are attached afterwards.
        val properties = ResourceClickEvent.createAppProp(
            resourceModuleName,
            data.getTrackId(),
            data.title,
            position
        ).apply {
            imageUrl = data.imgUrl
            linkUrl = data.linkUrl
        }
        trackHelper.onTrackEvent(ResourceClickEvent(properties))
    }

    /**
     * 热门商城的卡片背景处理
     */
    private fun bindMarketCard(view: View, model: BaseLayoutHelper) {
        // This runs from the grid's layout-view bind listener, so the background and card image
        // are set once per floor.
        view.setBackgroundResource(R.drawable.bg_work_mental_health)
        val ivCardBg = view.findViewById<ImageView>(R.id.ivCardBg)!!
        GlideApp.with(context)
            .load(R.mipmap.img_home_card_market_floor)
            .into(ivCardBg)
    }

    companion object
}
