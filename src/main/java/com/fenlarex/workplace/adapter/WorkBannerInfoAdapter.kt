/*
 * Shows the workplace banner carousel as a single vlayout item and tracks its exposures and
 * clicks. The constructor sizes the item from the first banner. Each bind copies the banners,
 * gives their tracking data to a BannerExposedEvent, then sets up, fills and starts the carousel.
 * Lifecycle callbacks and attach/detach callbacks feed the same BannerExposedEvent, which also
 * gets the resumed flag at bind time.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.jalvitro.common.helper.TrackerHelper
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.homepage.helper.BannerExposedEvent
import com.fenlarex.workplace.entities.Banner
import com.sdk.R
import com.youth.banner.loader.ImageLoaderInterface
import unnamed.BannerLayoutHelper
import unnamed.BannerSizeCalculator
import unnamed.BannerViewHolder
import unnamed.LifecycleAwareAdapter
import unnamed.LifecycleDelegate

class WorkBannerInfoAdapter(
    private val context: Context,
    private val banners: List<Banner>,
    private val trackerHelper: TrackerHelper,
    private val lifecycleDelegate: LifecycleDelegate
) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), LifecycleAwareAdapter {
    private val bannerHeight: Int
    private val bannerWidth: Int
    private val leftMargin: Int = context.resources.getDimensionPixelSize(R.dimen.sdk_page_margin)
    private val rightMargin: Int = context.resources.getDimensionPixelSize(R.dimen.sdk_page_margin)
    private val itemHeight: Int
    private var resumed = false
    private var exposedEvent: BannerExposedEvent = BannerExposedEvent(trackerHelper)

    init {
        // banners must hold at least one entry, because an empty list throws here. Only the first
        // banner's width and height go into the item height for the whole carousel.
        bannerHeight = banners[0].height
        bannerWidth = banners[0].width
        itemHeight = BannerSizeCalculator.calculateHeight(
            context,
            leftMargin,
            rightMargin,
            bannerWidth,
            bannerHeight,
            context.resources.getDimensionPixelSize(R.dimen.sdk_work_commend_banner_corner_radius)
        )
        // The flag starts from the host's current state, so a bind that comes before any onResume
        // or onPause still passes the right visibility.
        resumed = lifecycleDelegate.isResumed
    }


    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = BannerLayoutHelper()
        layoutHelper.setTopMargin(context.resources.getDimensionPixelSize(R.dimen.sdk_commend_divider_height))
        layoutHelper.setLeftPadding(leftMargin)
        layoutHelper.setRightPadding(rightMargin)
        return layoutHelper
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int = 4

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This local copy shadows the field. The exposure data, the carousel images and the click
        // handler all index the same copy, so the click index lines up with the banner that was
        // shown.
        val banners = ArrayList(banners)

        holder.itemView.layoutParams.height = itemHeight
        val banner = holder.itemView.findViewById<com.youth.banner.Banner>(com.fenlarex.R.id.banner)!!
        exposedEvent.bind(
            resumed, banner,
            banners.map {
                BannerExposedEvent.BannerData(
                    imageUrl = it.image,
                    linkUrl = it.linkUrl,
                    id = it.id.toString(),
                    name = it.getTrackName()
                )
            },
            "腰封广告"
        )

        banner.setImages(banners)

        banner.setImageLoader(object : ImageLoaderInterface<View> {

            override fun displayImage(context: Context, path: Any?, view: View) {
                val imageView = view.findViewById<ImageView>(R.id.image)!!
                // The carousel hands back the items given to setImages, and those are Banner
                // objects, so this cast holds.
                val banner = path as Banner
                AppImageLoader.loadWithPlaceholder(context, imageView, banner.image, R.mipmap.sdk_icon_loading_gift)
            }

            override fun createImageView(context: Context?): View {
                return LayoutInflater.from(context).inflate(R.layout.layout_workplace_banner_item, null)
            }
        })

        banner.setIndicatorGravity(7)

        // position is always 0 because getItemCount returns 1, so position + 1 reports 1. index is
        // the carousel page: for example, the third banner gives 2. After tracking, the link goes
        // to ConfigMessenger.push.
        banner.setOnBannerListener { index ->
            val event = ResourceClickEvent(
                ResourceClickEvent.createBannerProp(
                    "腰封广告",
                    banners[index].id?.toString(),
                    banners[index].getTrackName(),
                    position + 1,
                    banners[index].image,
                    banners[index].linkUrl
                )
            )
            trackerHelper.onTrackEvent(event)

            ConfigMessenger.push(context, banners[index].linkUrl)

        }
        banner.start()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.sdk_work_commend_banner_layout, parent, false)
        return BannerViewHolder.create(context, inflate)
    }

    /**
     * Pause and resume keep the flag and the exposure tracker in step. The flag itself is read
     * only at the next bind.
     */
    override fun onPause() {
        resumed = false
        exposedEvent.setVisibleToUser(false)
    }

    override fun onResume() {
        resumed = true
        exposedEvent.setVisibleToUser(true)
    }

    /**
     * Attach and detach tell the exposure tracker whether the banner view is in the window.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        exposedEvent.onViewAttachedToWindow(holder.itemView)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        exposedEvent.onViewDetachedFromWindow(holder.itemView)
    }
}
