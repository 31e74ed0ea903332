/*
 * Builds a pull-to-refresh page from an inflated binding: a header background image, a header
 * slot, an app bar with toolbar and tabs, a pager or list, and an optional banner carousel. While
 * the refresh header is pulled, its offset widens and heightens the background; otherwise
 * onMeasure sets the background's top margin so its bottom meets the bar. setBannerView wires the
 * carousel, a BannerExposedEvent and two app bar offset listeners, one toggling the toolbar and
 * one passing collapse state to the event. visibleToUser carries the last requested visibility
 * into any banner bound later.
 */
package com.fenlarex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.IconFontView
import com.fenlarex.jalvitro.pull2refresh.header.GatClassicHeader
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.homepage.helper.BannerExposedEvent
import com.fenlarex.mine.adapter.BannerAdapter
import com.fenlarex.mine.entities.GiveIntegralEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner

import unnamed.TrackEventListener
import unnamed.ViewPtrScaleBinding
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

class PtrScaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    RelativeLayout(context, attrs, defStyle) {
    var headerBg: ImageView
        private set
    var ivFeeDes: IconFontView
    /**
     * Unstretched height of headerBg, read in onMeasure; the pull offset is added to it to get the
     * stretched height.
     */
    private var headerHeight = 0
    /**
     * Top margin last given to headerBg, so onMeasure writes a new one only when the computed
     * value changes.
     */
    private var lastTopMargin = 0
    /**
     * Latest refresh header offset; while it is positive onMeasure returns early, so the stretched
     * height is never taken as the base height.
     */
    private var headerOffset = 0
    var smartRefreshLayout: SmartRefreshLayout
        private set
    var gatClassicHeader: GatClassicHeader
        private set
    private val headerContainer: RelativeLayout
    var tltTab: TabLayout
        private set
    var vprContent: ViewPager
        private set
    private val titleView: TextView
    private val banner: Banner
    private val binding: ViewPtrScaleBinding

    /**
     * The click handlers installed in init forward to whichever listener is stored here, so these
     * may be set, or cleared with null, at any time.
     */
    private var backListener: OnClickListener? = null
    private var rightListener: OnClickListener? = null
    private var ivFeeDesListener: OnClickListener? = null

    fun setBackListener(l: OnClickListener?) {
        backListener = l
    }

    fun setRightListener(l: OnClickListener?) {
        rightListener = l
    }

    /**
     * Also reveals the fee description icon; with null the icon stays visible but clicks do
     * nothing.
     */
    fun setIvFeeDesListener(l: OnClickListener?) {
        ivFeeDes.visibility = View.VISIBLE
        ivFeeDesListener = l
    }

    fun getBar(): View {
        return binding.barContainer
    }

    val emptyNotice: TextView
        get() = binding.emptyText
    /**
     * Each read of this property shows the list and hides the toolbar, not just returns the view.
     */
    val recyclerView: RecyclerView
        get() {
            binding.contentList.visibility = View.VISIBLE
            binding.toolbar.visibility = View.GONE
            return binding.contentList
        }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    fun setTitle(@StringRes titleRes: Int) {
        titleView.text = context.getText(titleRes)
    }

    /**
     * Toolbar height from the inflated layout, restored by setTabLayoutVisibility when tabs are
     * shown again.
     */
    private val defaultTabHeight: Int

    init {
        binding = ViewPtrScaleBinding.inflate(LayoutInflater.from(context), this, true)
        headerBg = binding.headerBgImage
        ivFeeDes = binding.feeDescIcon
        smartRefreshLayout = binding.refreshLayout
        gatClassicHeader = binding.header
        headerContainer = binding.viewContainer;
        defaultTabHeight = binding.toolbar.layoutParams.height
        tltTab = binding.tabLayout
        vprContent = binding.contentPager
        titleView = binding.titleText;
        banner = binding.banner;
        smartRefreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                headerOffset: Int,
                offset: Int,
                bottomHeight: Int
            ) {
                super.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    headerOffset,
                    offset,
                    bottomHeight
                )
                // Stretch the header background while the refresh header is pulled down
                this@PtrScaleView.headerOffset = headerOffset
                // Example: headerOffset 50 with bottomHeight 200 gives scaleX 1.25, and the image
                // height becomes headerHeight plus 50.
                headerBg.setScaleX(1 + headerOffset / bottomHeight.toFloat())
                val layoutParams = headerBg.layoutParams as RelativeLayout.LayoutParams
                layoutParams.height = headerHeight + headerOffset
                headerBg.setLayoutParams(layoutParams)
            }
        })

        binding.backIcon.setOnClickListener {
            backListener?.onClick(it)
        }
        binding.rightIcon.setOnClickListener {
            rightListener?.onClick(it)
        }
        binding.feeDescIcon.setOnClickListener {
            ivFeeDesListener?.onClick(it)
        }

    }

    /**
     * Kept so a later setBannerView call can unregister the previous event and offset listeners
     * before adding new ones, instead of stacking duplicates.
     */
    private var bannerExposedEvent: BannerExposedEvent? = null
    private var appBarOffsetListener: AppBarLayout.OnOffsetChangedListener? = null
    private var exposureOffsetListener: ExposureOffsetListener? = null
    private fun onBannerClick(
        trackCallBack: (trackData: ArrayList<GiveIntegralEntity.Banner>, clickPosition: Int) -> Unit,
        headerBannerData: ArrayList<GiveIntegralEntity.Banner>,
        scaleView: PtrScaleView,
        position: Int
    ) {
        // Tracking runs before navigation; position indexes the same list the carousel was given.
        trackCallBack.invoke(headerBannerData, position)
        ConfigMessenger.push(scaleView.context, headerBannerData[position].linkUrl)
    }

    /**
     * Last requested visibility, passed to BannerExposedEvent.bind so a newly bound banner starts
     * in that state.
     */
    private var visibleToUser = false

    /**
     * Only stores the flag; unlike showExposure and hideExposure it does not reach an already
     * bound event.
     */
    fun setVisibleToUser(visibleToUser: Boolean) {
        this.visibleToUser = visibleToUser
    }

    /**
     * Acts on the app bar's first child: true stops it from scrolling and removes the bar's state
     * list animator, false lets it scroll off until collapsed without putting the animator back.
     */
    fun setABLScrollProperties(ban: Boolean) {
        val layoutParams = binding.barLayout.getChildAt(0).layoutParams as AppBarLayout.LayoutParams
        if (ban) {
            layoutParams.scrollFlags = 0
            binding.barLayout.stateListAnimator = null
        } else {
            layoutParams.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        }
    }

    fun setBannerView(
        trackHelper: TrackEventListener,
        banners: ArrayList<GiveIntegralEntity.Banner>,
        bannerHeight: Int,
        trackCallBack: (trackData: ArrayList<GiveIntegralEntity.Banner>, clickPosition: Int) -> Unit
    ) {
        // With an empty list nothing changes: the earlier banner, event and listeners stay as they
        // are.
        if (banners.isNotEmpty()) {
            banner.visibility = VISIBLE
            val layoutParams = banner.layoutParams
            layoutParams.height =
                bannerHeight + context.resources.getDimensionPixelSize(R.dimen.dp_40)
            banner.layoutParams = layoutParams
            banner.setImageLoader(BannerAdapter.GlideImageLoader())
            banner.setImages(banners)
            banner.setIndicatorGravity(7)
            banner.setOnBannerListener { position ->
                onBannerClick(trackCallBack, banners, this, position)
            }
            BannerExposedEvent(trackHelper).also {
                // The previous event is detached as an attach-state listener before the new one is
                // added, so only one event follows the banner.
                bannerExposedEvent?.let { old -> banner.removeOnAttachStateChangeListener(old) }
                bannerExposedEvent = it
                banner.addOnAttachStateChangeListener(it)
                // The event starts with the current visibleToUser and the banner list mapped to
                // its own data type.
                it.bind(visibleToUser, banner, banners.map { banner ->
                    BannerExposedEvent.BannerData(
                        banner.image,
                        banner.linkUrl,
                        banner.id.toString(),
                        banner.getTrackName()
                    )
                }, "顶部轮播")
                // Both old offset listeners are removed first, so repeated calls leave exactly one
                // of each on the bar.
                appBarOffsetListener?.let { old -> binding.barLayout.removeOnOffsetChangedListener(old) }
                exposureOffsetListener?.let { old -> binding.barLayout.removeOnOffsetChangedListener(old) }
                val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    onAppBarOffsetChanged(
                        this,
                        appBarLayout,
                        verticalOffset
                    )
                }
                appBarOffsetListener = offsetListener
                binding.barLayout.addOnOffsetChangedListener(offsetListener)
                val exposureListener = ExposureOffsetListener(it)
                exposureOffsetListener = exposureListener
                binding.barLayout.addOnOffsetChangedListener(exposureListener)
            }

            banner.start()
        }
    }

    /**
     * Example: with totalScrollRange 300, offset -150 shows the toolbar, -149 hides it, and offset
     * 0 always hides it.
     */
    private fun onAppBarOffsetChanged(
        scaleView: PtrScaleView,
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        //  标题折叠50%以上才显示
        scaleView.binding.toolbar.visibility =
            if (verticalOffset != 0 && Math.abs(verticalOffset) >= appBarLayout.totalScrollRange / 2) View.VISIBLE else View.GONE
    }

    /**
     * Updates both the stored flag and any bound event; showExposure mirrors this with true.
     */
    fun hideExposure() {
        visibleToUser = false
        bannerExposedEvent?.setVisibleToUser(false)
    }

    fun showExposure() {
        visibleToUser = true
        bannerExposedEvent?.setVisibleToUser(true)
    }

    fun setHeaderBg(@DrawableRes drawableRes: Int) {
        headerBg.setBackgroundResource(drawableRes)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Skipped while the refresh header is pulled, so headerHeight keeps the unstretched value
        // and the margin does not jump.
        if (headerOffset > 0) {
            return
        }
        // Move the background up so its bottom lines up with the header content and bar
        val measuredHeight: Int = headerContainer.getMeasuredHeight()
        val measuredHeight1: Int = binding.barContainer.getMeasuredHeight()
        val measuredHeight2 = measuredHeight + measuredHeight1
        headerHeight = headerBg.measuredHeight
        // Example: header 400 plus bar 56 is 456; with a 600 px background the top margin becomes
        // -144, pulling the image up so its bottom meets the bar. Zero heights mean an unmeasured
        // view and are skipped.
        if (measuredHeight2 != 0 && headerHeight != 0 && lastTopMargin != measuredHeight2 - headerHeight) {
            val layoutParams: RelativeLayout.LayoutParams =
                headerBg.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = measuredHeight2 - headerHeight
            lastTopMargin = layoutParams.topMargin
        }
    }

    /**
     * Replaces any previous header content with one full-width, wrap-height child.
     */
    fun setHeaderView(view: View) {
        headerContainer.removeAllViews()
        headerContainer.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTabLayoutVisibility(visibility: Int) {
        tltTab.visibility = visibility
        val layoutParams = binding.toolbar.layoutParams
        // Only GONE collapses the toolbar to 0; VISIBLE and INVISIBLE both restore the default
        // height.
        layoutParams.height =
            if (tltTab.visibility == GONE) 0 else defaultTabHeight
    }

    /**
     * Reduces every offset to EXPANDED at 0, COLLAPSED at or beyond totalScrollRange, else IDLE,
     * and calls onStateChanged only when the state differs from the last one. Starting at IDLE
     * means a first partial-scroll offset fires nothing.
     */
    abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
        enum class State {
            EXPANDED, COLLAPSED, IDLE
        }

        private var mCurrentState = State.IDLE
        abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State?)
        override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
            val state: State
            if (offset == 0) {
                state = State.EXPANDED
                if (mCurrentState !== state) {
                    onStateChanged(appBarLayout, state)
                }
            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                state = State.COLLAPSED
                if (mCurrentState !== state) {
                    onStateChanged(appBarLayout, state)
                }
            } else {
                state = State.IDLE
                if (mCurrentState !== state) {
                    onStateChanged(appBarLayout, state)
                }
            }
            // Stored after the comparison so the next offset is checked against this one.
            mCurrentState = state
        }
    }
}
