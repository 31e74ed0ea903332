/*
 * Shows a single carousel row of chat banners inside a vlayout list and reports clicks.
 * onCreateViewHolder inflates the row, and onBindViewHolder hands every entry of
 * mBannerInfo.banners to the Banner widget. An anonymous image loader inflates each page and loads
 * its image URL. The click listener first sends a ResourceClickEvent through mTrackHelper and then
 * routes to the banner's link.
 */
package com.fenlarex.jalvitro.assistant.adapter

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.jalvitro.assistant.entities.ChatBanner
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.youth.banner.Banner

import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.HomeViewHolder
import unnamed.AssistantImageLoader
import unnamed.ResourceIds
import unnamed.TrackEventListener
import unnamed.VLayoutRegistry

class ChatBannersAdapter(private val mContext: Context, private val mTrackHelper: TrackEventListener, private val mBannerInfo: ChatBanner) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Screen width minus two dp_12 margins; for example, on a 1080 px screen with dp_12 = 36 px
     * this gives 1080 - 72 = 1008 px.
     */
    private val contentWidth =
        ScreenUtils.getInstance().getScreenWidth(mContext) - mContext.resources.getDimensionPixelSize(ResourceIds.dimen.dp_12) * 2

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Fixed view type 101 for the single row; the other chat adapters use their own types, such as
     * 118 for the no-more-history row.
     */
    override fun getItemViewType(position: Int) = 101

    override fun onCreateLayoutHelper(): LayoutHelper {
        val w = SingleLayoutHelper()
        // The helper is registered with VLayoutRegistry before vlayout receives it.
        VLayoutRegistry.getInstance(mContext).register(w)
        return w
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! throws if the inflated row layout lacks the banner id.
        val banner = holder.itemView.findViewById<Banner>(ResourceIds.Id.banner)!!
        val banners = mBannerInfo.banners
        banner.setImages(banners)
            .setImageLoader(object : com.youth.banner.loader.ImageLoaderInterface<View> {
                override fun createImageView(context: Context?): View {
                    // Each page is inflated with no parent, so the item layout's root layout
                    // params are not applied here.
                    return LayoutInflater.from(context).inflate(ResourceIds.layout.layout_chat_banner_item, null)
                }

                override fun displayImage(context: Context, path: Any?, imageView: View) {
                    val image = imageView.findViewById<ImageView>(ResourceIds.Id.image)
                    // Every element of banners must be a BannerInfoItem, or this cast throws
                    // ClassCastException when the page is shown.
                    val bannerInfo = path as ChatBanner.BannerInfoItem
                    AssistantImageLoader.load(this@ChatBannersAdapter.mContext, image, bannerInfo.imageUrl)
                }
            })
            .setOnBannerListener {
                // The listener index is zero-based, so the event reports it + 1; tapping the first
                // banner reports position 1.
                val bannerInfo = banners[it] as ChatBanner.BannerInfoItem
                val prop = ResourceClickEvent.createBannerProp("顶部轮播", bannerInfo.id.toString(), bannerInfo.trackName, it + 1,
                    bannerInfo.imageUrl, bannerInfo.linkUrl)
                val event = ResourceClickEvent(prop)
                mTrackHelper.onTrackEvent(event)
                // Tracking runs before navigation, so the click is recorded even if routing leaves
                // the screen.
                ConfigMessenger.push(mContext, bannerInfo.linkUrl)
            }
            .isAutoPlay(banners.size > 1)
            .start()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(ResourceIds.layout.layout_ai_chat_item_banner, parent, false)
        return HomeViewHolder.createViewHolder(mContext, v)
    }
}
