/*
 * Provides a single-row vlayout adapter that shows a BannerSection's items as an auto-playing
 * carousel. The banner and row heights are computed once, from the first item's picture size.
 * Exposure tracking is done by one BannerExposedEvent: it is rebound on every bind and switched on
 * and off through the PlaybackLifecycle pause and resume calls. A tap opens the item's link
 * through ConfigMessenger and reports a ResourceClickEvent to the tracker.
 */
package com.fenlarex.home.adapter

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.home.entities.BannerItemInfo
import com.fenlarex.home.entities.rsp.BannerSection
import com.fenlarex.homepage.helper.BannerExposedEvent
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoaderInterface
import unnamed.BannerSizeHelper
import unnamed.HomeViewHolder
import unnamed.LifecycleDelegate
import unnamed.PlaybackLifecycle
import unnamed.TrackEventListener

/**
 * 首页顶部Banner
 */
class HomeSceneZoneBannerAdapter(
    private val context: Context,
    private val data: BannerSection,
    private val trackerHelper: TrackEventListener,
    private val mLifecycleDelegate: LifecycleDelegate
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), PlaybackLifecycle {
    /**
     * Starting from the delegate's current state lets a bind that happens before the first
     * onResume report the right visibility.
     */
    private var resumed: Boolean = mLifecycleDelegate.isResumed()
    private var exposedEvent: BannerExposedEvent = BannerExposedEvent(trackerHelper)
    private val bannerHeight: Int
    private val itemHeight: Int


    /**
     * data.items must be non-null and non-empty, or construction throws. A missing width or height
     * is passed on as 0.
     */
    init {
        val dp12 = context.resources.getDimensionPixelSize(R.dimen.dp_12)
        val dp13 = context.resources.getDimensionPixelSize(R.dimen.dp_12)
        val picHeight: Int = data.items!![0].height ?: 0
        val picWidth: Int = data.items!![0].width ?: 0
        val maxHeight = context.resources.getDimensionPixelSize(R.dimen.dp_135)
        bannerHeight = BannerSizeHelper.calculateHeight(context, dp12, dp13, picWidth, picHeight, maxHeight)
        // The row is taller than the banner by the dp_10 top padding set in onBindViewHolder. For
        // example, a 300px banner with dp_10 at 30px gives a 330px row.
        itemHeight = bannerHeight + context.resources.getDimensionPixelSize(R.dimen.dp_10)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_home_middle_banner_floor_item, parent, false)
        return HomeViewHolder.createViewHolder(parent.context, view)
    }


    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // Every row of this adapter has the fixed view type 8.
        return 8
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The copy gives the carousel and the click handler the same list to index into for this
        // bind.
        val bannerLinkBeanList: List<BannerItemInfo> = ArrayList(data.items!!)
        holder.itemView.layoutParams.height = itemHeight
        val bannerView = holder.itemView.findViewById<Banner>(R.id.banner)!!
        // Removing the listener first keeps a rebind from registering the same listener twice.
        bannerView.removeOnAttachStateChangeListener(exposedEvent)
        bannerView.addOnAttachStateChangeListener(exposedEvent)
        exposedEvent.bind(
            resumed,
            bannerView,
            data.items?.map {
                // Each item's id is turned into a string for tracking.
                BannerExposedEvent.BannerData(it.image, it.linkUrl, it.id.toString(), it.getTrackName())
            } ?: ArrayList(),
            "顶部轮播"
        )
        bannerView.layoutParams.height = bannerHeight
        bannerView.setPadding(
            bannerView.paddingLeft,
            context.resources.getDimensionPixelSize(R.dimen.dp_10),
            bannerView.paddingRight,
            bannerView.paddingBottom
        )
        bannerView
            .setImages(bannerLinkBeanList) //图片集合
            ?.setIndicatorGravity(7)
            ?.setImageLoader(middleBannerImageLoader()) //图片加载器
            ?.setOnBannerListener { position: Int -> onBannerClick(bannerLinkBeanList, this, position) } //banner 点击事件
            ?.isAutoPlay(bannerLinkBeanList.size > 1) //只有一个 Banner 不会自动轮播
            ?.start() //banner 设置方法全部调用完毕时最后调用
    }

    private fun middleBannerImageLoader(): ImageLoaderInterface<View> {
        return object : ImageLoaderInterface<View> {
            override fun createImageView(context: Context?): View {
                return LayoutInflater.from(context).inflate(R.layout.layout_home_top_banner_item, null)
            }

            override fun displayImage(context: Context, path: Any?, imageView: View) {
                //这里path 就是各个轮播图
                val bean = path as BannerItemInfo
                val image = imageView.findViewById<ImageView>(R.id.image)!!
                // Using the application context keeps Glide's request from being tied to a single
                // screen.
                Glide.with(context.applicationContext).load(bean.image).into(image)
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        LogUtil.d("onViewAttachedToWindow")
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        LogUtil.d("onViewDetachedFromWindow")
    }

    /**
     * Exposure reporting is paused, and later binds pass false until the next resume.
     */
    override fun onPause() {
        resumed = false
        exposedEvent.setVisibleToUser(false)
    }

    override fun onResume() {
        resumed = true
        exposedEvent.setVisibleToUser(true)
    }

    private fun onBannerClick(items: List<BannerItemInfo>, delegateAdapter: HomeSceneZoneBannerAdapter, position: Int) {
        // position indexes the copied list. The tracked position is 1-based, so the first banner
        // is reported as 1.
        val item = items[position]
        ConfigMessenger.push(delegateAdapter.context, item.linkUrl)
        val event: ResourceClickEvent = ResourceClickEvent(
            ResourceClickEvent.createBannerProp(
                "顶部轮播",
                item.id.toString(),
                item.getTrackName(),
                position + 1,
                item.image,
                item.linkUrl
            )
        )
        delegateAdapter.trackerHelper.onTrackEvent(event)
    }

}
