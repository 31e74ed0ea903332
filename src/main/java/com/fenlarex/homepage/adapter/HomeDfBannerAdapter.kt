/*
 * Shows a full-width banner carousel as a single item in a vlayout delegate list. Each banner is
 * decoded from a JSON string in the floor content. The first banner's aspect ratio fixes the
 * item's size once, at construction. Binding sizes the view, hands the parsed banners to the
 * Banner widget with an image loader, and wires page and click listeners. A selected page records
 * its index, which a later window attach uses to send an exposure event; it may also tint the
 * header through the callback given to setListener.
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
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.vlayout.LayoutHelper
import com.google.gson.Gson
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.home.fragment.DefaultHomeFragment
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.floors.HomeBannerItemInfo
import com.fenlarex.util.track.ResourceExposedEvent
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoaderInterface

import unnamed.ColumnLayoutHelper
import unnamed.HomeViewCallback
import unnamed.HomeViewHolder
import unnamed.PaletteColorCache
import unnamed.HomeFloorMargins
import unnamed.TrackEventListener

class HomeDfBannerAdapter(private val context: Context,
                          private val trackHelper: TrackEventListener,
                          private val floorContent: HomeFloorContent) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val displayMetrics = HomeFloorMargins.from(context)
    private val screenWidth = displayMetrics.screenWidth
    private val screenHeight = displayMetrics.screenHeight
    /**
     * Values that Gson decodes to null, such as a JSON null literal, are dropped by mapNotNull,
     * while a malformed string throws out of the constructor.
     */
    private val banners = floorContent.values.mapNotNull { Gson().fromJson(it, HomeBannerItemInfo::class.java) }
    private val imageSize: Pair<Int, Int>
    private var listener: HomeViewCallback? = null

    init {
        // The first banner's size sets the height for the whole carousel; with no parsed banner
        // both sides read 0.
        val first = banners.firstOrNull()
        val width = first?.imgW ?: 0
        val height = first?.imgH ?: 0
        // Example: imgW 750 and imgH 300 give a scale of 2.5; if either side is 0, the fixed 2.925
        // ratio is used instead.
        val scale = if (width == 0 || height == 0) 2.925f else width * 1.0f / height
        imageSize = ColumnLayoutHelper.calculateColumnSizeInt(context, 1, screenWidth, screenHeight, 0, scale)
    }

    /**
     * The whole carousel counts as one list item, and its pages live inside the Banner widget.
     */
    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 21

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        displayMetrics.applyTo(layoutHelper)
        // The shared margins are applied first and only the top margin is then overridden, so
        // swapping these two calls would bring the top margin back.
        layoutHelper.setMarginTop(0)
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val banner = holder.itemView.requireViewById<Banner>(R.id.banner)
        val b = banners
        // The layout params come from the inflate with a parent in onCreateViewHolder, and every
        // bind resizes them to the precomputed carousel size.
        holder.itemView.layoutParams.width = imageSize.first
        holder.itemView.layoutParams.height = imageSize.second
        banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Stored so that onViewAttachedToWindow can report the page that was last shown.
                currentPosition = position

                // The position indexes the same list that was passed to setImages.
                val item: HomeBannerItemInfo = b[position]
                val headerTheme = DefaultHomeFragment.getHeaderTheme()
                val pan = headerTheme?.header
                val bgColor = pan?.bgColor
                // Without a configured header color, tint the header from the banner image
                if (bgColor.isNullOrEmpty()) {
                    val int = PaletteColorCache.getCachedColor(item.imageUrl)
                    // While no callback has been set through setListener, no tint is applied.
                    listener?.updateTitleBgColor(int)
                }
            }
        })
        // Auto-play is turned on only when there are at least two banners.
        banner.setImages(b).setImageLoader(object :ImageLoaderInterface<View>{
            override fun createImageView(context: Context?): View {
                return LayoutInflater.from(context).inflate(R.layout.layout_home_top_banner_item, null)
            }

            override fun displayImage(context: Context, path: Any?, imageView: View) {
                // Each path is an element of the list given to setImages, so this cast matches
                // what the Banner hands back.
                path as HomeBannerItemInfo
                val topImage = imageView.requireViewById<ImageView>(R.id.image)
                AppImageLoader.loadWithErrorIcon(this@HomeDfBannerAdapter.context, topImage, path.imageUrl, R.drawable.drawable_home_item_default_icon)
            }

        })
                .setOnBannerListener {
                    // The index is zero-based, but the click event reports it plus one, so the
                    // first page is sent as rank 1.
                    val item: HomeBannerItemInfo = b[it]
                    val properties = ResourceClickEvent.createBannerProp("顶部轮播",
                            item.id.toString(),
                            item.trackName,
                            it + 1,
                            item.imageUrl,
                            item.linkUrl)
                    val event = ResourceClickEvent(properties)
                    trackHelper.onTrackEvent(event)

                    // Navigation to the banner's link happens only after the click event has been
                    // sent.
                    ConfigMessenger.push(context, item.linkUrl)
                }
                .isAutoPlay(b.size > 1)
                .start()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_home_banners_item, parent, false)
        return HomeViewHolder.createViewHolder(context, inflate)
    }
    /**
     * Stays null until a page is first selected, and while it is null an attach sends no exposure
     * event.
     */
    private var currentPosition: Int? = null
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val current = currentPosition ?: return
        // Any exception raised while building or sending the exposure event is caught and dropped,
        // so it does not leave the attach callback.
        try {
            val homeFloorEntity = banners[current]
            val properties = ResourceExposedEvent.Properties()
            properties.contentId = homeFloorEntity.trackId
            properties.imgUrl = homeFloorEntity.imageUrl
            properties.linkPageUrl = homeFloorEntity.linkUrl
            // Unlike the click event, this rank is zero-based.
            properties.resourceRank = current
            properties.resourceModuleName = "腰封广告"
            val event = ResourceExposedEvent(properties)
            trackHelper.onTrackEvent(event)
        } catch (ignored: Exception) {
        }
    }

    /**
     * The callback is read on each page selection, so it can be set or replaced after binding.
     */
    fun setListener(listener: HomeViewCallback?) {
        this.listener = listener
    }
}
