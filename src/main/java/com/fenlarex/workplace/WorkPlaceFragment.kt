/*
 * Workplace screen with tabs. WorkPresenter.loadWork fills a ViewPager and TabLayout through
 * showWorkplaceContent, one page per (title, Fragment) pair. showError3 shows an error state and
 * marks the data empty; each onResume then reloads until a non-empty result arrives. The header
 * takes its colors from the "workplace" theme in HomeThemeCache, applied in initView, on each
 * onResume and on each FlagState bus event. Selecting a tab sends a NavContentClickEvent and makes
 * that tab's label bold.
 */
package com.fenlarex.workplace

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.mine.entities.resp.Header
import com.fenlarex.util.track.NavContentClickEvent
import com.fenlarex.workplace.adapter.WorkFragmentAdapter
import com.fenlarex.workplace.entities.BarItem
import com.fenlarex.workplace.presenter.WorkPresenter
import org.greenrobot.eventbus.Subscribe as BusSubscribe
import unnamed.FlagState
import unnamed.FragmentViewBindingProperty
import unnamed.HeaderViewBinder
import unnamed.HomeThemeCache
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.TabbedPagerBinding
import unnamed.WorkplaceContract
import unnamed.requireFragmentContentView

/**
 * 工作
 */
@PageAnnotation
@LoginLabel("给到_职点")
class WorkPlaceFragment : BaseFragment(), WorkplaceContract.View {

    companion object

    private fun getHeaderTheme(): HomeThemeCache.HeaderTheme? {
        return HomeThemeCache.getTheme("workplace")
    }

    /**
     * Black is returned when there is no theme or no header; otherwise the header's getTextColor
     * is used, with black as its fallback.
     */
    fun getHeaderTextColor(): Int {
        val headerTheme = getHeaderTheme()
        return headerTheme?.header?.getTextColor(Color.BLACK) ?: Color.BLACK
    }

    private fun applyHeaderTheme(header: Header?) {
        // A null header or an empty bgColor falls back to #F6F6F6 through resetTitleBackground.
        if (header?.bgColor.isNullOrEmpty()) {
            resetTitleBackground()
        } else {
            binding.titleContent.setBackgroundColor(ColorUtils.parseColor(header?.bgColor))
        }
        binding.headerTitle.setTextColor(getHeaderTextColor())
    }

    /**
     * Used when the theme is missing or not customized. The text color still goes through
     * getHeaderTextColor, which uses a cached header's color even when hasCustomized is false.
     */
    private fun resetHeaderTheme() {
        resetTitleBackground()
        binding.headerTitle.setTextColor(getHeaderTextColor())
    }

    /**
     * Returns early before attach or without a view, because bus events can arrive outside the
     * view's lifetime.
     */
    private fun setHeaderUITheme() {
        if (!isAdded || view == null) return
        val headerTheme = getHeaderTheme()
        if (headerTheme != null && headerTheme.hasCustomized) {
            applyHeaderTheme(headerTheme.header)
        } else {
            resetHeaderTheme()
        }
    }
    private val presenter = WorkPresenter(this)

    /**
     * Set from showWorkplaceContent and set true by showError3; while true, onResume reloads.
     */
    private var emptyData = false

    private val binding: TabbedPagerBinding by FragmentViewBindingProperty { TabbedPagerBinding.bind(it.requireFragmentContentView()) }

    fun selectSecondTab() {
        // Selects the tab at index 1; any exception thrown while selecting is caught and ignored.
        try {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
        } catch (e: Exception) {
        }
    }

    /**
     * 激励的tab的下标
     */
    var incentiveTabIndex = -1
        private set

    /**
     * 健康体检的tab下标
     */
    var healthTabIndex = -1
        private set

    /**
     * True only when a cached header has a non-empty bgColor, whether or not hasCustomized is set.
     */
    private fun hasHeaderBgColor(): Boolean {
        val headerTheme = getHeaderTheme()
        return headerTheme?.header?.bgColor?.let { it.isNotEmpty() } ?: false
    }

    fun resetTitleBackground() {
        binding.titleContent.setBackgroundColor(ColorUtils.parseColor("#F6F6F6"))
    }

    fun selectHealthTab() {

        // The guard stops binding access when the fragment is not attached.
        if (!isAdded) {
            return
        }
        // 如果没有数据不需要点
        binding.tabLayout.getTabAt(healthTabIndex)?.apply {
            this.select()
        }
        try {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(healthTabIndex))
        } catch (e: Exception) {
        }
    }

    fun selectIncentiveTab() {

        if (!isAdded) {
            return
        }
        // 如果没有数据不需要点
        binding.tabLayout.getTabAt(incentiveTabIndex)?.apply {
            this.select()
        }
        try {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(incentiveTabIndex))
        } catch (e: Exception) {
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_workplace_main
    }

    override fun getTrackPageTitle(): String {
        return "给到_职点"
    }


    override fun initView() {
        super.initView()
        HeaderViewBinder.applyStatusBarPadding(mActivity, binding.titleContent)

        // 在applyStatusBarPadding 后再设置UI
        setHeaderUITheme()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tv_top_item)?.apply {
                    // On each selection, the label text is reported as navFirstCategory in the
                    // click event.
                    val properties = NavContentClickEvent.createProperties(navFirstCategory = this.text.toString())
                    this@WorkPlaceFragment.trackHelper.onTrackEvent(NavContentClickEvent(properties))
                    isSelected = false
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP,13f)
                    invalidate()
                }
                // 有自定义背景色时保持头部背景
                if (hasHeaderBgColor()) {
                    return
                }
                binding.titleContent.setBackgroundColor(ColorUtils.parseColor("#F6F6F6"))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tv_top_item)?.apply {
                    isSelected = false
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP,13f)
                    invalidate()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // A retry shows the loading state before reloading.
        pageHelper.setOnRetryListener {
            loadingHelper.showLoading()
            presenter.loadWork()
        }
        presenter.loadWork()
    }


    override fun showWorkplaceContent(list: List<Pair<String, Fragment>>, isEmptyData: Boolean, incentiveTabIndex: Int, healthTabIndex: Int) {
        this.incentiveTabIndex = incentiveTabIndex
        this.healthTabIndex = healthTabIndex
        emptyData = isEmptyData

        // A new adapter is set on every call. setupWithViewPager rebuilds the tabs from that
        // adapter, so the custom views are applied after it.
        binding.viewPager.adapter = WorkFragmentAdapter(childFragmentManager, list)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        val count = binding.tabLayout.tabCount
        for (i in 0 until count) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.setCustomView(R.layout.layout_work_tab)
            tab?.customView?.findViewById<TextView>(R.id.tv_top_item)?.apply {
                setTextColor(Color.BLACK)
                // Tab i takes its label from list[i].first, which pairs tabs and list entries by
                // position.
                text = list[i].first
                // The first tab gets the bold selected style because the pager is set to page 0
                // just below.
                if (i == 0) {
                    isSelected = false
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP,13f)
                    setTextColor(Color.BLACK)
                }
            }
        }
        binding.viewPager.currentItem = 0
        // For example, one pair ("A", f) hides the tabs (INVISIBLE still keeps their space) and
        // shows "A" as the header title. Two or more pairs, or none, show the tabs instead.
        if (list.size == 1) {
            binding.tabLayout.visibility = View.INVISIBLE
            binding.headerTitle.visibility = View.VISIBLE
            binding.headerTitle.text = list[0].first
        } else {
            binding.tabLayout.visibility = View.VISIBLE
            binding.headerTitle.visibility = View.INVISIBLE
        }
    }

    override fun showBarItems(signIn: BarItem?, addressBook: BarItem?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
    }

    @BusSubscribe
    fun onHeaderUIThemeChangedEvent(event: FlagState) {
        setHeaderUITheme()
    }

    override fun onResume() {
        super.onResume()
        setHeaderUITheme()
        // While emptyData is true, every resume reloads, until showWorkplaceContent is called with
        // isEmptyData false.
        if (emptyData) {
            presenter.loadWork()
        }
    }

    override fun showError3(t: Throwable?) {
        pageHelper.showError(t)
        // The flag makes the next onResume call loadWork again.
        emptyData = true
    }

}
