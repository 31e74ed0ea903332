/*
 * Shows a list of WidgetInfoItem entries as one banner carousel row inside a vlayout
 * DelegateAdapter. The constructor computes the banner height once, from the first item's image
 * size, the side margins and the vertical padding. Every bind applies that height, gives all items
 * to the Banner, and installs a loader that inflates an item layout and fills it with Glide. Taps
 * open the item's link through ConfigMessenger.push and are reported to BannerClickTracker.
 * Autoplay starts and stops as the holder is attached to and detached from the window.
 */
package com.fenlarex.privilege.adapter

import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.privilege.entities.WidgetInfoItem
import com.sdk.R
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoaderInterface

import unnamed.BannerClickTracker
import unnamed.BannerLayoutHelper
import unnamed.BannerSizeCalculator
import unnamed.BannerViewHolder

class BannerFloorAdapter(
    private val context: Context,
    private val items: List<WidgetInfoItem>
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Pixel height for the Banner view, fixed at construction and reused on each bind.
     */
    private val bannerHeight: Int

    init {
        val marginLeft = context.resources.getDimensionPixelSize(R.dimen.padding_default)
        val marginRight = context.resources.getDimensionPixelSize(R.dimen.padding_default)
        // Only the first item's image dimensions set the height for every slide, so items must be
        // non-empty or construction throws.
        val imgHeight = items[0].imgHeight
        val imgWidth = items[0].imgWidth
        val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.padding_xxxlarge)
        bannerHeight = BannerSizeCalculator.calculateHeight(
            context,
            marginLeft,
            marginRight,
            imgWidth,
            imgHeight,
            verticalPadding
        )
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val bannerLayoutHelper = BannerLayoutHelper()
        return bannerLayoutHelper
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns view type 2, and onCreateViewHolder ignores viewType.
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bannerView = holder.itemView.findViewById<Banner>(R.id.banner)!!
        val layoutParams = bannerView.layoutParams
        // The height is written into the existing layout params object rather than through a new
        // setLayoutParams call.
        layoutParams.height = bannerHeight
        bannerView.setImages(items)
        val imageLoaderInterface = object : com.youth.banner.loader.ImageLoaderInterface<View> {
            override fun createImageView(context: Context?): View {
                return LayoutInflater.from(context).inflate(R.layout.layout_privilege_top_banner_item, null)
            }

            override fun displayImage(context: Context, path: Any?, imageView: View) {
                // Each path is an element of items passed to setImages, so the cast holds; any
                // other type would throw ClassCastException.
                path as WidgetInfoItem
                val ivBanner = imageView.findViewById<ImageView>(R.id.image)!!
                Glide.with(context.applicationContext)
                    .load(path.imgUrl)
                    .into(ivBanner)
            }
        }
        bannerView.setImageLoader(imageLoaderInterface)
        bannerView.setOnBannerListener { index: Int ->
            run {
                // The listener's index is used as a position in items, the same list handed to
                // setImages.
                val item = items[index]
                ConfigMessenger.push(context, item.linkUrl)
                // Tracking runs after navigation and receives the link URL, image URL and id of
                // the tapped item.
                BannerClickTracker.trackBannerClick(item.linkUrl, item.imgUrl, item.id)
            }
        }
        // start() comes last, once the images, loader and click listener are all set.
        bannerView.start()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val banner = holder.itemView.findViewById<Banner>(R.id.banner)
        banner?.startAutoPlay()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val banner = holder.itemView.findViewById<Banner>(R.id.banner)
        banner?.stopAutoPlay()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.banner_include, parent, false)
        val holder = BannerViewHolder.createViewHolder(parent.context, inflate)
        return holder
    }

    /**
     * The adapter always has one row, because all items are slides inside that single Banner.
     */
    override fun getItemCount(): Int = 1
}
