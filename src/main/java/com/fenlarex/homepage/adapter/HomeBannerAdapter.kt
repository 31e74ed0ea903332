/*
 * Adapts one home floor of banner items into a single-item vlayout section that holds a Banner.
 * The constructor parses each JSON value of the floor into a HomeBannerItemInfo and fixes the row
 * size from the first item's aspect ratio. bindBanner then sizes the item view, feeds the items to
 * the banner and wires exposure and click tracking. Lifecycle callbacks and attach/detach events
 * go to one shared BannerExposedEvent, so impressions follow both page visibility and whether the
 * banner is attached.
 */
package com.fenlarex.homepage.adapter

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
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
import com.fenlarex.homepage.entites.floors.HomeBannerItemInfo
import com.fenlarex.homepage.helper.BannerExposedEvent
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoaderInterface
import unnamed.ColumnLayoutHelper
import unnamed.HomeViewHolder
import unnamed.LifecycleDelegate
import unnamed.PlaybackLifecycle
import unnamed.TrackUtils
import unnamed.HomeFloorMargins
import unnamed.TrackEventListener

// Banner floor shared by the bottom banners and the waist banners
internal class HomeBannerAdapter(
    private val mContext: Context,
    private val mTrackHelper: TrackEventListener,
    private val mInfo: HomeFloorContent,
    private val mLifecycleDelegate: LifecycleDelegate
): DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), PlaybackLifecycle {

    private val screenSize: HomeFloorMargins = HomeFloorMargins.of(mContext)
    private val screenWidth = screenSize.width
    private val screenHeight = screenSize.height

    /**
     * The floor key picks the label sent with tracking: "bottom_banners" gets one label and every
     * other key gets the other.
     */
    private val bannerLabel: String = if ("bottom_banners" == mInfo.key) "底部广告" else "腰封广告"
    /**
     * mapNotNull drops values that Gson parses to null, such as a JSON null, while malformed JSON
     * throws from the constructor.
     */
    private val items: List<HomeBannerItemInfo> = mInfo.values.mapNotNull { Gson().fromJson(it, HomeBannerItemInfo::class.java) }
    private val exposedEvent = BannerExposedEvent(mTrackHelper)
    private val size: Pair<Int, Int>

    /**
     * Seeded from the delegate so a floor created on a paused page starts hidden; onPause and
     * onResume keep it current.
     */
    private var resumed = mLifecycleDelegate.isResumed

    init {
        // Only the first item's size sets the ratio for all items. For imgW=690 and imgH=180 the
        // ratio is ≈3.83, close to the 23/6 fallback used when either side is 0 or none parses.
        val itemRatio = items.firstOrNull()?.let {
            if (it.imgW != 0 && it.imgH != 0) (it.imgW * 1f / it.imgH) else 23f / 6f
        } ?: (23f / 6f)
        // In bindBanner, size.first becomes the item width and size.second its height.
        size = ColumnLayoutHelper.calculateColumnSizeInt(mContext, 1, screenWidth, screenHeight, 0, itemRatio)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder = HomeViewHolder.createViewHolder(mContext,
        LayoutInflater.from(mContext).inflate(R.layout.layout_home_banners_item, parent, false))

    /**
     * The whole banner is one adapter item; the banner items page inside the Banner, not the
     * RecyclerView.
     */
    override fun getItemCount(): Int = 1

    /**
     * Each key kind gets its own view type, so bottom and waist banner holders are pooled apart.
     */
    override fun getItemViewType(position: Int): Int = if ("bottom_banners" == mInfo.key) 43 else 3

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper().also(screenSize::applyTo)

    fun bindBanner(banner: Banner, holderItemView: View) {
        holderItemView.layoutParams.width = size.first
        holderItemView.layoutParams.height = size.second

        // Each bind hands exposedEvent the current resumed flag and the items' tracking data.
        exposedEvent.bind(resumed, banner, items.map {
            BannerExposedEvent.BannerData(it.imageUrl, it.linkUrl, it.trackId, it.trackName)
        }, bannerLabel)
        // Removing before adding keeps a single registration of exposedEvent when the same Banner
        // is rebound.
        banner.removeOnAttachStateChangeListener(exposedEvent)
        banner.addOnAttachStateChangeListener(exposedEvent)
        banner.setImages(items)
            .setImageLoader(object : ImageLoaderInterface<View> {
                override fun createImageView(context: Context?): View {
                    return LayoutInflater.from(context).inflate(R.layout.layout_home_top_banner_item, null)
                }

                override fun displayImage(context: Context, path: Any?, imageView: View) {
                    // The banner passes back each element given to setImages as path, so the cast
                    // holds because those elements are items.
                    val itemInfo = path as HomeBannerItemInfo
                    AppImageLoader.loadWithPlaceholder(this@HomeBannerAdapter.mContext, imageView.findViewById<ImageView>(R.id.image)!!, itemInfo.imageUrl, R.drawable.drawable_home_item_default_icon)
                }
            })
            .setOnBannerListener { position ->
                val itemInfo = items[position]
                // position indexes items, the same list given to setImages.
                TrackUtils.trackBannerClick(mContext, itemInfo, position, mTrackHelper, bannerLabel)
            }
            .isAutoPlay(items.size > 1)
            .start()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder layout must contain R.id.banner, or the !! throws.
        bindBanner(holder.itemView.findViewById<Banner>(R.id.banner)!!, holder.itemView)
    }

    /**
     * Keeps resumed in step so a later rebind passes the current visibility to exposedEvent.
     */
    override fun onPause() {
        resumed = false
        exposedEvent.setVisibleToUser(false)
    }

    override fun onResume() {
        resumed = true
        exposedEvent.setVisibleToUser(true)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        exposedEvent.onViewAttachedToWindow(holder.itemView)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        exposedEvent.onViewDetachedFromWindow(holder.itemView)
    }

}
