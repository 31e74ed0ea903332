/*
 * Feeds one two-column vlayout grid section from a HomeExpandInfo. buildItems turns the info into
 * a flat list of ItemModel cells, each holding a view type, its data and a size from
 * computeItemSize, and the RecyclerView callbacks inflate and bind cells from that list. Banner
 * cells are handed to BannerUIHelper and BannerExposedEvent, while row cells are LinearLayouts of
 * image and video cells filled by bindRowItems. Video players are collected in videoPlayers so
 * that onPause and onResume can pause and resume them together and also switch exposure tracking
 * off and on. Click and exposure events go through view.trackHelper under one module name.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.video.VideoPlayerView
import com.fenlarex.homepage.entites.HomeExpandInfo
import com.fenlarex.homepage.entites.ValueItemInfo
import com.fenlarex.homepage.helper.BannerExposedEvent
import com.fenlarex.homepage.helper.BannerUIHelper
import com.fenlarex.util.track.ResourceExposedEvent
import com.youth.banner.Banner

/**
 * view supplies the context, the tracking helper and the lifecycle delegate; info is read by
 * buildItems and is also changed by valueChangeListener.
 */
class HomeExpandAdapter(
    private val view: BaseView,
    private val info: HomeExpandInfo,
    private val fragmentManager: FragmentManager
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), PlaybackLifecycle {
    /**
     * One flag shared by every holder, so the latest attach or detach of any cell decides it;
     * while it is true, trackResourceExposure reports nothing.
     */
    private var detached: Boolean = false
    /**
     * Kept from onCreateLayoutHelper so that onViewAttachedToWindow can read the section's range;
     * it stays null until vlayout asks for the helper.
     */
    private var layoutHelper: GridLayoutHelper? = null

    /**
     * The same gap is used between grid cells and, through createSpacer, between the two cells
     * stacked inside one row cell.
     */
    private val itemGap = view.context.resources.getDimensionPixelSize(R.dimen.dp_8)
    /**
     * The left and top paddings also feed computeItemSize, so cell sizes allow for them; the right
     * padding only goes to the grid helper.
     */
    private val leftPadding = view.context.resources.getDimensionPixelSize(R.dimen.dp_12)
    private val topPadding = view.context.resources.getDimensionPixelSize(R.dimen.dp_12)
    private val rightPadding = view.context.resources.getDimensionPixelSize(R.dimen.dp_12)
    /**
     * Module name attached to every click and exposure event and passed to the banner helpers.
     */
    private val moduleName = "活动位"
    private val bannerExposedEvent = BannerExposedEvent(view.trackHelper)

    /**
     * Read only once, to seed exposureEnabled.
     */
    private val lifecycleDelegate = view.getLifecycleDelegate()

    /**
     * Passed to BannerUIHelper.setupBanner. When it fires, it clears info.aiScene and rebuilds the
     * whole section, recomputing the size before the items because buildItems copies itemSize into
     * each ItemModel.
     */
    private val valueChangeListener: (ValueItemInfo) -> Unit = {
        info.aiScene = null
        itemSize = computeItemSize()
        items = buildItems()
        notifyDataSetChanged()
    }

    /**
     * Holds players from inflateVideoItem and from bound activity-video cells; onPause and
     * onResume walk this list.
     */
    private val videoPlayers = mutableListOf<VideoPlayerView>()

    init {
        videoPlayers.clear()
    }

    /**
     * One grid cell: viewType picks the layout, and data is a List<ValueItemInfo> for banner and
     * row cells or a single ValueItemInfo for activity cells. The width and height are written
     * into the cell's layout params on bind.
     */
    class ItemModel(val viewType: Int, val data: Any, val itemWidth: Int, val itemHeight: Int)

    /**
     * Declared after the dimension fields it reads and before items, because property initializers
     * run top to bottom and buildItems needs itemSize already set; first is the width, second the
     * height.
     */
    private var itemSize: Pair<Int, Int> = computeItemSize()

    /**
     * Replaced only by valueChangeListener, which then calls notifyDataSetChanged.
     */
    private var items = buildItems()

    /**
     * Null data still sends an event, with null id, title and URLs; position is the rank chosen by
     * the caller.
     */
    private fun trackResourceClick(data: ValueItemInfo?, position: Int) {
        val prop =
            ResourceClickEvent.createBannerProp(moduleName, data?.id, data?.title, position, data?.imgUrl, data?.linkUrl)
        val event = ResourceClickEvent(prop)
        view.trackHelper.onTrackEvent(event)
    }

    /**
     * Starts from the lifecycle state at construction, then follows onPause and onResume.
     */
    private var exposureEnabled = lifecycleDelegate.isResumed

    private fun trackResourceExposure(
        data: ValueItemInfo,
        position: Int
    ) {

        // Both the attach flag and the resume flag must allow it; otherwise the exposure is
        // dropped, not queued.
        if (detached) {
            return;
        }
        if (!exposureEnabled) {
            return
        }
        val prop = ResourceExposedEvent.Properties()

        prop.imgUrl = data.imgUrl
        prop.linkPageUrl = data.linkUrl
        prop.resourceRank = position
        prop.contentId = data.getTrackId()
        // The title is set only when it is non-null, so otherwise Properties keeps its own
        // default.
        data.title?.let {
            prop.contentName = it
        }
        prop.resourceModuleName = moduleName
        val event = ResourceExposedEvent(prop)
        view.trackHelper.onTrackEvent(event)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    /**
     * Two columns with autoExpand off, so a lone cell in the last row keeps a single column's
     * width instead of spanning the row; no bottom padding is set.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = GridLayoutHelper(2)
        // Stored so that onViewAttachedToWindow can turn global positions into indexes within this
        // section.
        layoutHelper = helper
        helper.setAutoExpand(false)
        helper.setVGap(itemGap)
        helper.setHGap(itemGap)
        helper.setPaddingLeft(leftPadding)
        helper.setPaddingTop(topPadding)
        helper.setPaddingRight(rightPadding)
        return helper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // The precomputed size goes on first, so every cell type gets the same width and height,
        // and then the cell is bound by view type.
        holder.itemView.layoutParams.width = item.itemWidth
        holder.itemView.layoutParams.height = item.itemHeight

        when (item.viewType) {

            TYPE_BANNER -> {
                // A payload that is not a list binds as an empty banner instead of throwing.
                val bannerData: List<ValueItemInfo> = (item.data as? List<ValueItemInfo>) ?: emptyList()
                val bannerView: Banner = holder.itemView.findViewById(R.id.banner)!!
                bannerExposedEvent.bind(
                    exposureEnabled,
                    bannerView,
                    bannerData.map {
                        BannerExposedEvent.BannerData(it.imgUrl, it.linkUrl, it.id.toString(), it.title)
                    }, moduleName
                )

                // Removing before adding keeps a rebound banner from registering the same listener
                // twice.
                bannerView.removeOnAttachStateChangeListener(bannerExposedEvent)
                bannerView.addOnAttachStateChangeListener(bannerExposedEvent)

                BannerUIHelper.setupBanner(
                    view.context,
                    bannerView,
                    holder.itemView,
                    view.trackHelper,
                    moduleName,
                    item.itemWidth,
                    item.itemHeight,
                    bannerData,
                    valueChangeListener
                )
            }

            // All six row types share one binder. Which cell holds a video or an image was fixed
            // in onCreateViewHolder, and bindItemView probes each cell for both.
            TYPE_ROW_333,
            TYPE_VIDEO_IMAGE,
            TYPE_IMAGE_VIDEO,
            TYPE_ROW_222,
            TYPE_ONLY_IMAGE,
            TYPE_ONLY_VIDEO -> {
                val layout = holder.itemView as LinearLayout
                val data: List<ValueItemInfo> = (item.data as? List<ValueItemInfo>) ?: emptyList()
                bindRowItems(layout, data, position)
            }

            // Activity images use the plain item layout from the else branch of
            // onCreateViewHolder; the click rank is the adapter position plus one.
            TYPE_ONLY_ACTIVITY_IMAGE -> {
                val data = item.data as ValueItemInfo
                val parentView = holder.itemView
                loadImage(parentView, data)
                holder.itemView.setOnClickListener {
                    trackResourceClick(data, position + 1)
                    ConfigMessenger.push(view.context, data.linkUrl)
                }

            }

            TYPE_ONLY_ACTIVITY_VIDEO -> {
                val data = item.data as ValueItemInfo
                val parentView = holder.itemView
                val videoPlayer = parentView.findViewById<VideoPlayerView>(R.id.clVideoView)!!
                // Rebinding a recycled holder finds the same player again, so the contains check
                // keeps duplicates out of the list.
                if (!videoPlayers.contains(videoPlayer)) videoPlayers.add(videoPlayer)
                videoPlayer.setSources(data.imgUrl, data.videoUrl)
                holder.itemView.setOnClickListener {
                    trackResourceClick(data, position + 1)
                    ConfigMessenger.push(view.context, data.linkUrl)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Row types build a LinearLayout with cells added in a fixed order. bindRowItems later
        // reads child 0 and child 2, which matches the order cell, spacer, cell only while the
        // inflated row starts with no children of its own.
        val itemView: View = when (viewType) {
            TYPE_ONLY_ACTIVITY_VIDEO -> {
                LayoutInflater.from(view.context).inflate(
                    R.layout.layout_home_expand_item_video,
                    parent,
                    false
                )
            }

            TYPE_BANNER -> {
                // 轮播
                LayoutInflater.from(view.context)
                    .inflate(R.layout.layout_home_banners_item, parent, false)
            }

            TYPE_ROW_222 -> {
                val layout = LayoutInflater.from(view.context)
                    .inflate(R.layout.layout_home_expand_item_right, parent, false) as LinearLayout
                // Zero height with weight 1 splits the row height evenly between the two cells.
                layout.addView(
                    inflateItem(layout),
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0,
                        1f
                    )
                )
                layout.addView(createSpacer())
                layout.addView(
                    inflateItem(layout),
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0,
                        1f
                    )
                )
                layout
            }

            TYPE_ROW_333 -> {
                val layout = LayoutInflater.from(view.context)
                    .inflate(R.layout.layout_home_expand_item_right, parent, false) as LinearLayout
                layout.addView(
                    inflateVideoItem(layout),
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                )
                layout.addView(createSpacer())
                layout.addView(
                    inflateVideoItem(layout),
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                )

                layout
            }

            TYPE_IMAGE_VIDEO -> {
                val layout = LayoutInflater.from(view.context)
                    .inflate(R.layout.layout_home_expand_item_right, parent, false) as LinearLayout
                layout.addView(
                    inflateItem(layout),
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                )
                layout.addView(createSpacer())
                layout.addView(
                    inflateVideoItem(layout),
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                )
                layout
            }

            TYPE_VIDEO_IMAGE -> {
                val layout = LayoutInflater.from(view.context)
                    .inflate(R.layout.layout_home_expand_item_right, parent, false) as LinearLayout
                layout.addView(
                    inflateVideoItem(layout),
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                )
                layout.addView(createSpacer())
                layout.addView(
                    inflateItem(layout),
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                )
                layout
            }

            // Single-cell rows have no spacer. bindRowItems fills only child 0 here, because
            // take(2) of a one-image list leaves no second entry.
            TYPE_ONLY_VIDEO -> {
                val layout = LayoutInflater.from(view.context)
                    .inflate(R.layout.layout_home_expand_item_right, parent, false) as LinearLayout
                layout.addView(
                    inflateVideoItem(layout),
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                )
                layout
            }

            TYPE_ONLY_IMAGE -> {
                val layout = LayoutInflater.from(view.context)
                    .inflate(R.layout.layout_home_expand_item_right, parent, false) as LinearLayout
                layout.addView(
                    inflateItem(layout),
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                )
                layout
            }

            else -> LayoutInflater.from(view.context)
                .inflate(R.layout.layout_home_expand_item, parent, false)
        }

        return HomeViewHolder.createViewHolder(view.context, itemView)
    }

    /**
     * Pauses every player in videoPlayers and stops exposure tracking until onResume.
     */
    override fun onPause() {
        videoPlayers.forEach {
            it.pausePlayback()
        }

        exposureEnabled = false
        bannerExposedEvent.setVisibleToUser(false)
    }

    override fun onResume() {
        videoPlayers.forEach {
            // Playback resumes only for players currently attached to the window.
            if (it.isAttachedToWindow) {
                it.resumePlayback()
            }
        }

        exposureEnabled = true
        bannerExposedEvent.setVisibleToUser(true)
    }

    /**
     * Reports exposure as cells appear, and only once vlayout has created the layout helper.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        LogUtil.d("onViewAttachedToWindow: ")
        detached = false

        layoutHelper?.let {
            // Converts the global position into an index within this section by subtracting the
            // start of the helper's range; for example, a holder at 7 with a range starting at 5
            // gives index 2 into items.
            val position = holder.bindingAdapterPosition - it.range.lower
            when (getItemViewType(position)) {

                TYPE_ROW_222 -> {
                    try {

                        // Exposure is reported only for these two types: here the row's first two
                        // right images.
                        info.rightImages().take(2).forEachIndexed { index, image ->
                            trackResourceExposure(image, index)
                        }
                    } catch (e: Exception) {
                        // Any exception from reading info or sending the event is printed and
                        // swallowed, so the attach callback still completes.
                        e.printStackTrace()
                    }
                }

                TYPE_ONLY_ACTIVITY_IMAGE -> {
                    try {

                        // The local index is also used as the index into activityValueList, which
                        // lines up because buildItems adds one item per activity in that order;
                        // getOrNull skips indexes outside the list.
                        info.activityValueList().getOrNull(position)?.let {
                            trackResourceExposure(it, position)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        LogUtil.d("onViewDetachedFromWindow")

        detached = true

    }

    /**
     * The cell must contain an ImageView with the image id, or the !! throws. bindItemView checks
     * for it first, but the activity-image branch calls this directly; a null item reaches
     * AppImageLoader as a null URL with the default icon.
     */
    private fun loadImage(parentView: View, dataValueItemInfo: ValueItemInfo?) {
        val imageView = parentView.findViewById<ImageView>(com.sdk.cp.R.id.image)!!
        AppImageLoader.loadIcon(view.context, imageView, dataValueItemInfo?.imgUrl, R.drawable.drawable_home_item_default_icon)
    }

    /**
     * Sets the cover image URL and the video URL on the cell's player; the cell must contain
     * clVideoView.
     */
    private fun bindVideo(parentView: View, dataInfo: ValueItemInfo?) {
        val videoPlayer = parentView.findViewById<VideoPlayerView>(R.id.clVideoView)!!
        videoPlayer?.setSources(dataInfo?.imgUrl, dataInfo?.videoUrl)
    }

    /**
     * 创建分隔
     */
    private fun createSpacer(): View {
        // Its height equals itemGap, so the gap inside a row matches the grid gap.
        val spacer = View(view.context)
        spacer.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            itemGap
        )
        return spacer
    }

    /**
     * Inflated without attaching, so the caller can add it with its own weighted layout params.
     */
    private fun inflateItem(parentView: ViewGroup): View {
        val child = LayoutInflater.from(view.context)
            .inflate(R.layout.layout_home_expand_item, parentView, false)
        return child
    }

    /**
     * Registers the player when the cell is created, so row video players are tracked before their
     * first bind.
     */
    private fun inflateVideoItem(parentView: ViewGroup): View {
        val child = LayoutInflater.from(view.context)
            .inflate(R.layout.layout_home_expand_item_video, parentView, false)
        val videoPlayer = child.findViewById<VideoPlayerView>(R.id.clVideoView)
        videoPlayer?.let {
            videoPlayers.add(it)
        }
        return child
    }

    /**
     * Activity-only info gives one cell per activity, typed as video or image by whether videoUrl
     * is set. Otherwise the list holds an optional left banner, then an optional right banner,
     * then at most one row cell built from the first two right images.
     */
    private fun buildItems(): ArrayList<ItemModel> {
        val items = ArrayList<ItemModel>()
        //只有活动
        if (info.onlyActivity()) {
            info.activityValueList().forEach {
                if (!it.videoUrl.isNullOrEmpty()) {
                    items.add(
                        ItemModel(
                            TYPE_ONLY_ACTIVITY_VIDEO,
                            it,
                            itemSize.first,
                            itemSize.second
                        )
                    )
                } else {
                    items.add(
                        ItemModel(
                            TYPE_ONLY_ACTIVITY_IMAGE,
                            it,
                            itemSize.first,
                            itemSize.second
                        )
                    )
                }
            }
        } else {
            val left = info.left()
            val banners = info.rightBanners()

            if (left.size > 0) {
                // 左侧banner
                items.add(
                    ItemModel(
                        TYPE_BANNER,
                        left,
                        itemSize.first,
                        itemSize.second
                    )
                )
            }

            if (banners.size > 0) {
                // 右侧一侧banner
                items.add(
                    ItemModel(
                        TYPE_BANNER,
                        banners,
                        itemSize.first,
                        itemSize.second
                    )
                )
            }

            // Row type choice: two images with a video only in the second give TYPE_IMAGE_VIDEO,
            // both with videos give TYPE_ROW_333, neither gives TYPE_ROW_222, and a single image
            // gives TYPE_ONLY_VIDEO or TYPE_ONLY_IMAGE according to its own videoUrl.
            val rightImages = info.rightImages().take(2)
            if (rightImages.isNotEmpty()) {
                if (rightImages.size == 2) {
                    if (rightImages.all { !it.videoUrl.isNullOrEmpty() }) {
                        items.add(
                            ItemModel(
                                TYPE_ROW_333,
                                rightImages,
                                itemSize.first,
                                itemSize.second
                            )
                        )
                    } else if (rightImages.any { !it.videoUrl.isNullOrEmpty() }) {
                        // Exactly one of the two has a video at this point, so checking the first
                        // one decides the order.
                        if (rightImages.first().videoUrl.isNullOrEmpty()) {
                            items.add(
                                ItemModel(
                                    TYPE_IMAGE_VIDEO,
                                    rightImages,
                                    itemSize.first,
                                    itemSize.second
                                )
                            )
                        } else {
                            items.add(
                                ItemModel(
                                    TYPE_VIDEO_IMAGE,
                                    rightImages,
                                    itemSize.first,
                                    itemSize.second
                                )
                            )
                        }
                    } else {
                        items.add(
                            ItemModel(
                                TYPE_ROW_222,
                                rightImages,
                                itemSize.first,
                                itemSize.second
                            )
                        )
                    }
                } else {
                    if (!rightImages.first().videoUrl.isNullOrEmpty()) {
                        items.add(
                            ItemModel(
                                TYPE_ONLY_VIDEO,
                                rightImages,
                                itemSize.first,
                                itemSize.second
                            )
                        )
                    } else {
                        items.add(
                            ItemModel(
                                TYPE_ONLY_IMAGE,
                                rightImages,
                                itemSize.first,
                                itemSize.second
                            )
                        )
                    }
                }
            }
        }

        return items
    }

    private fun computeItemSize(): Pair<Int, Int> {
        // Both branches ask ColumnLayoutHelper for a two-column size with the same paddings and
        // gap; only the final float argument differs, chosen by onlyActivity().
        val calculateColumnSizeInt = if (info.onlyActivity()) {
            ColumnLayoutHelper.calculateColumnSizeInt(
                view.context,
                2,
                leftPadding,
                topPadding,
                itemGap,
                1.5636364F
            )
        } else {
            ColumnLayoutHelper.calculateColumnSizeInt(
                view.context,
                2,
                leftPadding,
                topPadding,
                itemGap,
                0.75438595F
            )
        }
        return calculateColumnSizeInt
    }

    /**
     * Binds the first and second entries with ranks 0 and 1, which bindItemView turns into click
     * ranks 1 and 2; a missing second entry leaves child 2 unbound.
     */
    private fun bindRowItems(pl: LinearLayout, data: List<ValueItemInfo>, position: Int) {
        val first = data.firstOrNull()
        val second = data.getOrNull(1)

        if (first != null) {
            bindItemView(pl.getChildAt(0), first, 0)
        }

        if (second != null) {
            bindItemView(pl.getChildAt(2), second, 1)
        }
    }

    private fun bindItemView(
        child: View?,
        valueInfo: ValueItemInfo?,
        position: Int
    ) {
        // A null child is skipped. Otherwise the cell gets its click handler, then video and image
        // binding only for the views it actually contains.
        if (child != null) {
            child.setOnClickListener {
                trackResourceClick(valueInfo, position + 1)
                ConfigMessenger.push(view.context, valueInfo?.linkUrl)
            }
            child.findViewById<VideoPlayerView>(R.id.clVideoView)?.let {
                bindVideo(child, valueInfo)
            }
            child.findViewById<ImageView>(com.sdk.cp.R.id.image)?.let {
                loadImage(child, valueInfo)
            }
        }
    }

    /**
     * View type ids; they must stay distinct, because getItemViewType returns them and
     * onCreateViewHolder branches on them.
     */
    companion object {
        private const val TYPE_BANNER = 101
        private const val TYPE_ROW_222 = 102
        private const val TYPE_ONLY_ACTIVITY_IMAGE = 103
        private const val TYPE_ONLY_ACTIVITY_VIDEO = 104
        private const val TYPE_ROW_333 = 105
        private const val TYPE_IMAGE_VIDEO = 106
        private const val TYPE_VIDEO_IMAGE = 107
        private const val TYPE_ONLY_VIDEO = 108
        private const val TYPE_ONLY_IMAGE = 109
    }
}
