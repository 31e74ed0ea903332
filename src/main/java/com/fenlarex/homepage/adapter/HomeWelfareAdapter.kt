/*
 * Shows one home-page floor as a vlayout grid whose rows come from a single HomeFloorContent. The
 * constructor flattens the content once into the items list, in this order: an optional title, an
 * optional banner carousel, up to three single-column item cards, and an optional row of values.
 * While doing so it computes the column count, the banner height and the value-card size. The
 * layout helper and the bind methods then read these shared fields. They assume the list is never
 * changed after construction.
 */
package com.fenlarex.homepage.adapter

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.HomeTitleInfo
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo
import com.fenlarex.homepage.entites.floors.def.welfares.Banners
import com.fenlarex.homepage.entites.floors.def.welfares.Values
import com.youth.banner.loader.ImageLoader
import unnamed.BannerBinding
import unnamed.GlideApp
import unnamed.GsonUtils
import unnamed.ItemSizeCalculator
import unnamed.LayoutBackgroundClearer
import unnamed.ResourceTrackUtils
import unnamed.TitleBinder
import unnamed.TrackEventListener
import unnamed.WelfareItemBinding
import unnamed.WelfareTitleBinding
import unnamed.WelfareValueItemBinding
import unnamed.WelfareValuesBinding

/**
 * Built once per floor content; nothing refills items, so new content needs a new adapter.
 */
class HomeWelfareAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val mInfo: HomeFloorContent,
) :
    DelegateAdapter.Adapter<ViewHolder>() {

    /**
     * Title string passed to every click-tracking call made from the title and values rows.
     */
    private val title = "节日福利"
    private val dimen8 by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dp_8)
    }
    private val dimen12 by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_12) }
    private val dimen100 by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_100) }
    private val inflater = LayoutInflater.from(context)
    /**
     * Mixed row models whose runtime class picks the view type: HomeTitleInfo, Banners,
     * HomeFloorItemInfo or Values.
     */
    private val items: MutableList<Any> = mutableListOf()
    /**
     * Grid column count, settled in init before onCreateLayoutHelper reads it.
     */
    private var spanCount = 3
    /**
     * Stays 0 when the content has no banners, in which case no banner row is ever bound.
     */
    private var bannerHeight = 0
    /**
     * Width and height for each value card; assigned only when a Values row is added, the only row
     * that reads it.
     */
    private lateinit var mItemSizePair: Pair<Int, Int>

    init {
        //title data
        if (mInfo.title?.isNotEmpty() == true) {
            // The title row is keyed on mInfo.title but stores titleInfo, so getItemViewType sees
            // the HomeTitleInfo instance.
            items.add(mInfo.titleInfo)
        }
        //Banner
        val floorContentBanners = mInfo.banners
        if (floorContentBanners?.isNotEmpty() == true) {
            val banners = Banners(floorContentBanners)
            items.add(banners)
            // Only the first banner's image size feeds the carousel height; a missing size falls
            // back to 0 for both dimensions.
            val info = banners.getBanners()[0] as? HomeFloorItemInfo
            bannerHeight = ItemSizeCalculator.calculateHeight(
                context,
                dimen12 * 2,
                dimen12 * 2,
                info?.imgW ?: 0,
                info?.imgH ?: 0,
                dimen100
            )
        }
        //enterprisePropagandaValues
        val list = mInfo.enterprisePropagandaValues
            ?.map {
                (GsonUtils.fromJsonElement(it!!, HomeFloorItemInfo::class.java) as HomeFloorItemInfo?)?.apply {
                    // Tagging each card with VIEW_TYPE_ITEM lets getItemViewType return status
                    // directly for these cards.
                    status = VIEW_TYPE_ITEM
                }
            }
            ?.filterNotNull()
            ?.take(3)
        if (list != null) {
            list.forEach {
                if (it != null) {
                    items.add(it)
                }
            }

        }
        // Elvis binds tighter than >=, so this reads (size ?: 0) >= 3: three cards give three
        // columns, while zero, one or two give two, so two cards fill a row.
        spanCount = if (list?.size ?: 0 >= 3) 3 else 2
        //values
        val values = mInfo.values
        if (values?.isNotEmpty() == true) {
            val welfare = Values(values)
            items.add(welfare)
            val values1 = welfare.getValues()
            val info = values1.firstOrNull()
            // Falls back to 15:8 when either side is 0; e.g. imgW 300, imgH 160 gives 1.875. A
            // null first value makes both comparisons false and yields 1 / 1 = 1.
            val defaultRatio =
                if (info?.imgW == 0 || info?.imgH == 0) 15f / 8f else (info?.imgW ?: 1) * 1f / (info?.imgH
                    ?: 1)
            // The spacing argument depends on whether there are exactly two values (dimen12 * 2)
            // or any other count (dimen12 * 3).
            mItemSizePair = ItemSizeCalculator.calculateColumnSizeInt(
                context,
                2,
                dimen12 * 2,
                if (values1.size == 2) dimen12 * 2 else dimen12 * 3,
                dimen8,
                defaultRatio
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val obj = items[position]
        // Values and any other unmatched object fall to VIEW_TYPE_VALUES, matching the else branch
        // of onCreateViewHolder.
        return when (obj) {
            is HomeTitleInfo -> {
                VIEW_TYPE_TITLE
            }

            is Banners -> {
                VIEW_TYPE_BANNER
            }

            is HomeFloorItemInfo -> {
               obj.status
            }

            else -> {
                VIEW_TYPE_VALUES
            }
        }
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val builder = GridLayoutHelper(spanCount)
        // The bind listener paints the floor's card background on the layout view, and
        // LayoutBackgroundClearer runs on unbind.
        builder.setLayoutViewBindListener(::bindCardBackground)
        builder.setLayoutViewUnBindListener(LayoutBackgroundClearer())
        builder.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            // Single items take one column, every other row spans the whole grid
            override fun getSpanSize(position: Int): Int {
                // vlayout passes a position global to the DelegateAdapter, so the helper's range
                // start is subtracted; e.g. a range starting at 10 maps 12 to local index 2.
                val itemViewType = getItemViewType(position - (builder.getRange().lower as Number).toInt())
                // With spanCount 3, three cards share one row while the title, banner and values
                // rows each span all three columns.
                return if (VIEW_TYPE_ITEM == itemViewType) 1 else spanCount
            }
        })
        builder.setVGap(dimen8)
        builder.setHGap(dimen8)
        builder.setMarginLeft(dimen12)
        builder.setMarginRight(dimen12)
        builder.setMarginTop(dimen12)
        builder.setPaddingLeft(dimen12)
        builder.setPaddingRight(dimen12)
        builder.setPaddingTop(dimen8)
        builder.setPaddingBottom(dimen8 + dimen12)

        // Turning auto-expand off keeps a lone card at one column instead of stretching it across
        // the row.
        builder.setAutoExpand(false)
        return builder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_TITLE -> {
                TitleBinder.bind(
                    context,
                    holder.itemView,
                    mInfo.titleInfo
                ) {
                    ResourceTrackUtils.trackViewAllClick(trackHelper, title)
                }
            }

            VIEW_TYPE_VALUES -> {
                // Every value is drawn as a child of this one row rather than as a separate
                // RecyclerView item.
                val binding = (holder as ValuesViewHolder).binding
                val values = (items[position] as Values).getValues()
                // Clearing first stops a recycled or rebound holder from stacking a second set of
                // value cards.
                binding.container.removeAllViews()
                values.forEachIndexed { index, any ->
                    val info = any as HomeFloorItemInfo?
                    val bItemViewBinding = WelfareValueItemBinding.inflate(inflater, binding.root, false)
                    bItemViewBinding.tvTitle.text = info?.title
                    bItemViewBinding.tvDesc.text = info?.desc
                    val ivIcon = bItemViewBinding.ivWelfareBg
                    AppImageLoader
                        .loadWithPlaceholder(
                            ivIcon,
                            info?.imgUrl,
                            R.drawable.drawable_home_item_default_icon
                        )
                    // Each click records the value's 1-based index before pushing its linkUrl
                    // through ConfigMessenger.
                    bItemViewBinding.root.setOnClickListener {
                        val properties = ResourceClickEvent.createAppProp(
                            title, info?.getTrackId(), info?.title, index + 1
                        )
                        properties.imageUrl = info?.imgUrl
                        properties.linkUrl = info?.linkUrl
                        val event = ResourceClickEvent(properties)
                        trackHelper.onTrackEvent(event)
                        ConfigMessenger.push(context, info?.linkUrl)
                    }
                    val relativeLayout =
                        RelativeLayout.LayoutParams(mItemSizePair.first, mItemSizePair.second)
                    // Every card after the first gets an 8dp gap on its left, so n cards have n -
                    // 1 gaps.
                    if (index in 1..<values.size) {
                        relativeLayout.leftMargin = dimen8
                    }
                    bItemViewBinding.contentLayout.setLayoutParams(relativeLayout)
                    binding.container.addView(bItemViewBinding.root)
                }
            }

            VIEW_TYPE_BANNER -> {
                val binding = (holder as BannerViewHolder).binding
                val banners = (items[position] as Banners).getBanners()
                val frameLayout =
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                // Sets the height computed in init, overriding the WRAP_CONTENT passed to the
                // constructor.
                frameLayout.height = bannerHeight
                binding.bannerView.setLayoutParams(frameLayout)

                // Images are the Banners elements themselves; GlideImageLoader casts each one back
                // to HomeFloorItemInfo to read imgUrl.
                binding.bannerView.setImageLoader(GlideImageLoader())
                binding.bannerView.setImages(banners)
                binding.bannerView.setIndicatorGravity(7)
                // The lambda's position is the carousel page index, which shadows the adapter
                // position and is tracked as 1-based.
                binding.bannerView.setOnBannerListener { position ->
                    val event = ResourceClickEvent(
                        ResourceClickEvent.createBannerProp(
                            "企业宣导1",
                            banners[position]?.appId,
                            banners[position]?.title,
                            position + 1,
                            banners[position]?.imgUrl,
                            banners[position]?.linkUrl
                        )
                    )
                    trackHelper.onTrackEvent(event)
                    ConfigMessenger.push(context, banners[position]?.linkUrl)
                }
                binding.bannerView.start()
            }

            VIEW_TYPE_ITEM -> {
                val binding = (holder as ItemViewHolder).binding
                val info = items[position] as HomeFloorItemInfo
                binding.tvTitle.text = info.title
                binding.tvDesc.text = info.desc
                val ivIcon = binding.ivBg
                AppImageLoader.loadWithPlaceholder(
                    ivIcon,
                    info.imgUrl,
                    R.drawable.drawable_home_item_default_icon
                )
                binding.root.setOnClickListener {
                    val event = ResourceClickEvent(
                        ResourceClickEvent.createBannerProp(
                            "企业宣导2",
                            info.appId,
                            info.title,
                            items.filterIsInstance<HomeFloorItemInfo>().indexOf(info) + 1,
                            info.imgUrl,
                            info.linkUrl
                        )
                    )
                    trackHelper.onTrackEvent(event)
                    ConfigMessenger.push(context, info.linkUrl)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Shadows the inflater field with a fresh inflater from the same context.
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            VIEW_TYPE_TITLE -> {
                val binding = WelfareTitleBinding.inflate(inflater, parent, false)
                TitleViewHolder(binding)
            }

            VIEW_TYPE_BANNER -> {
                val binding = BannerBinding.inflate(inflater, parent, false)
                BannerViewHolder(binding)
            }

            VIEW_TYPE_ITEM -> {
                val binding = WelfareItemBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding)
            }

            else -> {
                val binding = WelfareValuesBinding.inflate(inflater, parent, false)
                ValuesViewHolder(binding)
            }
        }
    }

    class TitleViewHolder(val binding: WelfareTitleBinding) : ViewHolder(binding.root)
    class ValuesViewHolder(val binding: WelfareValuesBinding) : ViewHolder(binding.root)
    class BannerViewHolder(val binding: BannerBinding) : ViewHolder(binding.root)
    class ItemViewHolder(val binding: WelfareItemBinding) : ViewHolder(binding.root)
    /**
     * Plugs the banner library into the app's loaders: each page is inflated from a layout, and a
     * failed load shows the given color.
     */
    class GlideImageLoader : ImageLoader() {
        override fun createImageView(context: Context?): ImageView {
            return LayoutInflater.from(context)
                .inflate(R.layout.layout_home_default_welfare_banners_item_image, null) as ImageView
        }

        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            // A null context or view skips loading and leaves the page blank.
            if (context != null && imageView != null) {
                AppImageLoader
                    .loadWithErrorIcon(
                        context,
                        imageView,
                        (path as HomeFloorItemInfo).imgUrl,
                        R.color.color_f7f7f7
                    )
            }
        }
    }

    /**
     * The view passed in must contain ivCardBg; the non-null assertion throws if it does not.
     */
    private fun bindCardBackground(view: View, floorContent: BaseLayoutHelper) {
        view.setBackgroundResource(R.drawable.bg_work_mental_health)
        val ivCardBg: ImageView = view.findViewById(R.id.ivCardBg)!!
        GlideApp.with(context)
            .load(R.mipmap.img_home_card_welfare_floor)
            .into(ivCardBg)
    }

    companion object {
        /**
         * The four ids must stay distinct, since getItemViewType and onCreateViewHolder both
         * switch on them.
         */
        private const val VIEW_TYPE_VALUES = 47
        private const val VIEW_TYPE_ITEM = 48
        private const val VIEW_TYPE_TITLE = 49
        private const val VIEW_TYPE_BANNER = 50
    }
}
