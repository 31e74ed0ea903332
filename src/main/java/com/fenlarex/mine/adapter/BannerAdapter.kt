/*
 * Shows all banners as one carousel row in a vlayout list, and reports banner exposure and clicks.
 * Each bind sizes the carousel, gives the banner data to BannerExposedEvent and starts the
 * carousel, and GlideImageLoader draws each slide. The resumed flag starts from the lifecycle
 * delegate and then follows onPause and onResume. The exposure tracker receives this flag along
 * with attach and detach events for the row.
 */
package com.fenlarex.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.roundcorner.RoundCornerImageView
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.homepage.helper.BannerExposedEvent
import com.fenlarex.mine.entities.GiveIntegralEntity
import com.youth.banner.loader.ImageLoader
import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.ItemBannerBinding
import unnamed.LifecycleDelegate
import unnamed.PlaybackLifecycle
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import unnamed.TrackEventListener

class BannerAdapter(
    private val context: Context,
    private val banners: ArrayList<GiveIntegralEntity.Banner>,
    private val bannerHeight: Int,
    private val trackHelper: TrackEventListener,
    private val resourceModuleName: String,
    private val mLifecycleDelegate: LifecycleDelegate,
    private val mItemViewType: Int,
    private val trackCallBack: (banner: GiveIntegralEntity.Banner, position: Int) -> Unit//点击事件
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), PlaybackLifecycle {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * One tracker per adapter; it is reused across binds and also serves as the carousel's
     * attach-state listener.
     */
    private var exposedEvent = BannerExposedEvent(trackHelper)
    override fun getItemViewType(position: Int): Int {
        return mItemViewType
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getItemCount(): Int {
        // All banners share a single row, so a non-empty list gives 1 and an empty list gives 0,
        // which hides the section.
        return if (banners.size > 0) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemBannerBinding.inflate(layoutInflater, parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BannerViewHolder).binding
        // The params are rebuilt on every bind: height comes from bannerHeight, with 10dp above
        // and below and 15dp at each side.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.height = bannerHeight
        params.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
        params.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
        params.marginStart = context.resources.getDimensionPixelSize(R.dimen.dp_15)
        params.marginEnd = context.resources.getDimensionPixelSize(R.dimen.dp_15)
        binding.banner.layoutParams = params


        // Exposure data is rebuilt from the current banners on each bind, and an absent id is
        // passed as null.
        exposedEvent.bind(
            resumed,
            binding.banner,
            banners.map { BannerExposedEvent.BannerData(it.image, it.linkUrl, it.id?.toString(), it.getTrackName()) },
            resourceModuleName,
            "banner"
        )

        // Removing before adding keeps a rebound view from holding this listener twice.
        binding.banner.removeOnAttachStateChangeListener(exposedEvent)
        binding.banner.addOnAttachStateChangeListener(exposedEvent)


        binding.banner.setImageLoader(GlideImageLoader())
        // The images list holds Banner objects rather than paths, so displayImage casts each one
        // back to Banner to read its image.
        binding.banner.setImages(banners)
        binding.banner.setIndicatorGravity(7)
        binding.banner.setOnBannerListener { position ->
            onItemClick(position)
        }
        binding.banner.start()

    }

    private fun onItemClick(position: Int) {
        // The click callback runs before navigation, and position indexes banners directly, using
        // the same index the carousel reports.
        trackCallBack.invoke(banners[position], position)
        ConfigMessenger.push(context, banners[position].linkUrl)
    }

    class BannerViewHolder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root)

    class GlideImageLoader : ImageLoader() {
        override fun createImageView(context: Context?): ImageView {
            // The view is inflated with no parent and then cast, so the root of
            // layout_banner_image must be a RoundCornerImageView or this throws.
            return LayoutInflater.from(context).inflate(R.layout.layout_banner_image, null) as RoundCornerImageView
        }

        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            // A null context or view leaves the slide unloaded. Any path that is not a Banner
            // makes the cast below throw.
            if (context == null || imageView == null) return
            AppImageLoader.loadWithPlaceholder(
                context,
                imageView,
                (path as GiveIntegralEntity.Banner).image,
                R.color.color_f7f7f7
            )
        }

    }

    /**
     * Read once from the lifecycle delegate at construction. After that, only onPause and onResume
     * change it, and each bind passes the current value to the tracker.
     */
    var resumed: Boolean = mLifecycleDelegate.isResumed

    override fun onPause() {
        resumed = false
        exposedEvent.setVisibleToUser(false)
    }

    /**
     * The flag and the tracker's visibility change together, so later binds and ongoing tracking
     * agree.
     */
    override fun onResume() {
        resumed = true
        exposedEvent.setVisibleToUser(true)
    }

    /**
     * Holder attach and detach are forwarded as well, so the tracker also sees the row's window
     * state through the adapter.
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
