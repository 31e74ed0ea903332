/*
 * Reports exposure events for banner pages. bind stores the banner, its data, module name and
 * visibility, and installs a page listener only when there is more than one item, so that each
 * newly selected page is reported. exposeItem is the single reporting path. It skips calls while
 * the view is detached or hidden and drops reports that come less than 2500 ms apart. It then
 * builds a ResourceExposedEvent from the item and sends it to the TrackEventListener. The attach
 * and detach callbacks toggle the detached flag and start or stop auto-play, and attaching reports
 * the current page again.
 */
package com.fenlarex.homepage.helper

import android.view.View
import androidx.annotation.Keep
import androidx.viewpager.widget.ViewPager
import com.fenlarex.util.track.ResourceExposedEvent
import com.youth.banner.Banner
import unnamed.TrackEventListener

/**
 * Gets attach and detach callbacks only if a caller adds it as a listener on a view, because bind
 * does not register it.
 */
class BannerExposedEvent(private val trackHelper: TrackEventListener) :
    View.OnAttachStateChangeListener {

    private var visible = false
    private var detached = false
    /**
     * Holds the last selected page index, used both to report again on attach and as the 1-based
     * rank in every report.
     */
    private var currentPosition = 0
    private var banner: Banner? = null

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {

        }

        override fun onPageSelected(position: Int) {
            // The position is stored before exposing, so the rank computed inside exposeItem
            // matches this page.
            currentPosition = position
            exposeItem(position)
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }

    private val bannerDataList = mutableListOf<BannerData>()

    @Keep
    data class BannerData(
        val imageUrl: String? = null,
        val linkUrl: String? = null,
        val id: String? = null,
        val name: String? = null,
    )

    private var contentType = "banner"

    private var resourceModuleName: String? = null

    fun bind(
        visibleToUser: Boolean,
        banner: Banner,
        bannerDataList: List<BannerData>,
        resourceModuleName: String? = null,
        contentType: String? = null,
    ) {

        this.banner = banner
        // The 3000 ms auto-play interval is longer than the 2500 ms throttle, so each page that
        // auto-play advances to can still be reported.
        banner.setDelayTime(3000)
        // This runs before the list below is replaced, so its single-item check sees the
        // previously bound list.
        setVisibleToUser(visibleToUser)
        this.resourceModuleName = resourceModuleName
        if (contentType != null) {
            this.contentType = contentType
        }
        this.bannerDataList.clear()
        this.bannerDataList.addAll(bannerDataList)
        // With one item no page change ever fires, so that item is reported from setVisibleToUser
        // instead. Passing null removes a listener left over from an earlier bind.
        if (bannerDataList.size > 1) {
            banner.setOnPageChangeListener(pageChangeListener)
        } else {
            banner.setOnPageChangeListener(null)

        }
    }


    fun setVisibleToUser(visibleToUser: Boolean) {
        visible = visibleToUser
        if (bannerDataList.size == 1 ) {
            exposeItem(0)
        }
    }


    private var lastExposeTime = 0L

    fun exposeItem(index: Int) {
        if (detached) {
            return
        }

        if (!visible) {
            return
        }
        // 两次曝光间隔不足 2500ms 时不再上报
        val currentTimeMillis = System.currentTimeMillis()
        // One timestamp is shared by all indexes: a report at t=1000 blocks every page until
        // t=3500.
        if (currentTimeMillis - lastExposeTime < 2500) {
            return
        }
        lastExposeTime = currentTimeMillis
        try {
            // An out-of-range index throws here and is caught below, so nothing is sent, but
            // lastExposeTime has already moved forward.
            val bannerData = bannerDataList[index]


            val properties = ResourceExposedEvent.Properties()
            properties.imgUrl = bannerData.imageUrl
            properties.linkPageUrl = bannerData.linkUrl
            // The rank comes from currentPosition, not from index: page 2 selected gives rank 3.
            properties.resourceRank = currentPosition + 1
            properties.contentId = bannerData.id
            properties.contentName = bannerData.name
            properties.resourceModuleName = resourceModuleName
            val resourceExposedEvent = ResourceExposedEvent(properties)
            trackHelper.onTrackEvent(resourceExposedEvent)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onViewAttachedToWindow(v: View) {
        detached = false
        // Reports the current page again, still subject to the visibility and time checks.
        exposeItem(currentPosition)
        banner?.startAutoPlay()
    }

    override fun onViewDetachedFromWindow(v: View) {
        detached = true

        banner?.stopAutoPlay()
    }
}
