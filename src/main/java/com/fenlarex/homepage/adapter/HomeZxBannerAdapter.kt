/*
 * Shows one homepage floor as a single full-height banner carousel inside a vlayout
 * DelegateAdapter. The constructor parses each JSON string in the floor's values into a
 * HomeBannerItemInfo with Gson and fixes the row height once, from the first item's image aspect
 * ratio. On bind, the Banner widget receives the parsed list, inflates a page layout per item and
 * loads its image with a placeholder. A click sends a tracking event, then routes to the item's
 * link.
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
import com.google.gson.Gson
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.floors.HomeBannerItemInfo
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoaderInterface
import unnamed.ColumnLayoutHelper
import unnamed.HomeViewHolder
import unnamed.TrackEventListener

class HomeZxBannerAdapter(
    private val mContext: Context,
    private val mTrackHelper: TrackEventListener,
    private val mInfo: HomeFloorContent
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once in init and never changed, so every bind shows the same list.
     */
    private val items: List<HomeBannerItemInfo>
    private val size: Pair<Int, Int>

    init {
        items = arrayListOf<HomeBannerItemInfo>().apply {
            mInfo.values.forEach { jsonStr ->
                val json = Gson().fromJson(jsonStr, HomeBannerItemInfo::class.java)
                // Entries that Gson turns into null are skipped, so items can be shorter than
                // mInfo.values.
                if (null != json) add(json)
            }
        }

        // Aspect ratio from the first banner's image size, 3:1 when unknown
        val first = items.firstOrNull()
        // The 1.0f factor forces float division: imgW 700 and imgH 300 give about 2.33, not 2.
        // With no items, or either side 0, the ratio falls back to 3.0.
        val aspectRatio =
            if (first != null && first.imgW != 0 && first.imgH != 0) first.imgW * 1.0f / first.imgH else
                3.0f

        // Only size.second is read later, as the row height in onBindViewHolder.
        size = ColumnLayoutHelper.calculateColumnSizeInt(mContext, 1, 0, 0, 0, aspectRatio)
    }

    /**
     * Every position reports the same view type, 21.
     */
    override fun getItemViewType(position: Int): Int {
        return 21
    }

    override fun onCreateLayoutHelper() = SingleLayoutHelper()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // requireViewById throws if the inflated row has no R.id.banner.
        val banner = holder.itemView.requireViewById<Banner>(R.id.banner)
        val displayList = items
        // Sets the height on the existing layout params so the row follows the ratio chosen in
        // init.
        holder.itemView.layoutParams.height = size.second
        // Each page's data object is one HomeBannerItemInfo, which comes back as path in
        // displayImage. Auto-play is turned on only when there is more than one item.
        banner.setImages(displayList).setImageLoader(object : ImageLoaderInterface<View> {

            override fun createImageView(context: Context?): View {
                return LayoutInflater.from(context)
                    .inflate(R.layout.layout_home_top_banner_item_zx, null)
            }

            override fun displayImage(
                context: Context,
                path: Any?,
                imageView: View
            ) {
                // The cast holds because every path is one of the items passed to setImages.
                val imageInfo = path as HomeBannerItemInfo
                val homeIm = imageView.findViewById<ImageView>(R.id.image)
                AppImageLoader.loadWithPlaceholder(
                    mContext,
                    homeIm!!,
                    imageInfo.imageUrl,
                    R.drawable.drawable_home_item_default_icon
                )
            }
        })
            .setOnBannerListener { pos ->
                val item = displayList[pos]
                // pos is zero-based and the tracked position is pos + 1, so the first banner
                // reports 1.
                val properties: ResourceClickEvent.Properties = ResourceClickEvent.createBannerProp(
                    "顶部轮播",
                    item.id.toString(),
                    item.trackName,
                    pos + 1,
                    item.imageUrl,
                    item.linkUrl
                )
                val homeEvent = ResourceClickEvent(properties)
                mTrackHelper.onTrackEvent(homeEvent)

                // Runs after the tracking event is sent, so the click is recorded before
                // navigation starts.
                ConfigMessenger.push(mContext, item.linkUrl)
            }
            .isAutoPlay(displayList.size > 1)
            .start()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_home_zx_banners_item, parent, false)
        return HomeViewHolder.createViewHolder(mContext, root)
    }

    override fun getItemCount(): Int {
        // Always one row; the carousel inside it holds every item, even when the list is empty.
        return 1
    }

}
