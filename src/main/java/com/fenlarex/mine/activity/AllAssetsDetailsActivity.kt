/*
 * Shows one deals-list page per asset in a ViewPager with matching tabs. The presenter is asked to
 * load data on start, on retry and on pull-to-refresh. It answers through showTabData, which
 * rebuilds the fragments, fills custom tab views and picks fixed or scrollable tabs from their
 * measured widths, and through completeRefresh. The title opens a type filter: a choice stores the
 * shared companion status, retitles the page and posts a StatusCode on BusManager. The status is
 * also handed to every fragment built afterwards.
 */
package com.fenlarex.mine.activity

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.databinding.ActivityAllAssetsDetailsBinding
import com.fenlarex.mine.adapter.AllAssetsDetailsAdapter
import com.fenlarex.mine.entities.AssetEntity
import com.fenlarex.mine.fragment.DealsListFragment
import com.fenlarex.mine.presenter.AllAssetsDetailsPresenter
import com.fenlarex.mine.view.PopSelectorDealTypeView
import unnamed.AssetContract
import unnamed.LoginLabel
import unnamed.NullableField
import unnamed.PageAnnotation
import unnamed.StatusCode
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@PageAnnotation
@LoginLabel(value = "全部福利明细")
class AllAssetsDetailsActivity : BaseActivity(), AssetContract.AssetTabView,
    ViewPager.OnPageChangeListener {

    /**
     * Not assigned in this class; it must be set before initData, the retry listener or the
     * refresh listener runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    @NullableField
    lateinit var mPresenter: AllAssetsDetailsPresenter
    /**
     * Handed to the adapter; showTabData refills it and then notifies the adapter.
     */
    private val fragments = arrayListOf<DealsListFragment>()
    private val assetList = arrayListOf<AssetEntity>()

    val adapter by lazy {
        AllAssetsDetailsAdapter(supportFragmentManager, fragments)
    }

    /**
     * Added to each tab's measured content width before the widths are compared with the screen
     * width.
     */
    private val tabPadding by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dp_40)
    }

    private val screenWidth: Int by lazy {
        ScreenUtils.getInstance().getScreenWidth(this@AllAssetsDetailsActivity)
    }

    private val binding: ActivityAllAssetsDetailsBinding by ViewBindingProperty {
        ActivityAllAssetsDetailsBinding.bind(requireActivityContentView(it))
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_all_assets_details
    }

    override fun initData() {
        binding.viewPager.adapter = adapter
        mPresenter.setLoading(true)
    }

    override fun immersive() {
        StatusBarUtils.darkMode(this)
        StatusBarUtils.setPaddingSmart(context, binding.topBar)
    }

    override fun initView() {
        // Resets the companion-level status to TYPE_ALL on each open, since it otherwise keeps the
        // last filter from any earlier instance.
        status = 0
        hideActionBar()
        // 中间的标题的选择器
        binding.titleBar.tvTitle?.text = context.getString(R.string.string_all_assets_details)
        val typeSelectorView =
            PopSelectorDealTypeView(context, status) { selectedStatus: Int, popTitle: String ->
                status = selectedStatus
                binding.titleBar.tvTitle?.text = popTitle
                // 通知筛选状态变化
                BusManager.post(StatusCode(status))
            }
        // Restores the down arrow that showSelectPopWindow swapped for the up arrow.
        typeSelectorView.setOnDismissListener {
            binding.titleBar.tvArrow?.text = getString(R.string.icon_font_enter_down)
        }
        binding.titleBar.tvTitle?.setOnClickListener {
            showSelectPopWindow(typeSelectorView)
        }
        binding.titleBar.tvArrow?.setOnClickListener {
            showSelectPopWindow(typeSelectorView)
        }
        binding.titleBar.btnBack?.setOnClickListener {
            onBackPressed()
        }
        pageHelper.setOnRetryClickListener {
            mPresenter.setLoading(true)
        }
        binding.tabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT))
        binding.refreshLayout.setOnRefreshListener {
            mPresenter.setLoading()
        }
        binding.viewPager.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {

    }

    @SuppressLint("CheckResult")
    override fun showTabData(assets: ArrayList<AssetEntity>) {
        // The adapter is notified while the lists are empty, so pages from the previous load are
        // dropped before the new set is added.
        assetList.clear()
        fragments.clear()
        adapter.notifyDataSetChanged()
        assetList.addAll(assets)
        // Each fragment gets the asset id (0 when null), its type, the current filter status and
        // its page index.
        assetList.forEachIndexed { index, assetEntity ->
            val fragment = DealsListFragment.getFragment(
                assetEntity.assetId ?: 0,
                assetEntity.assetType,
                status,
                index,
                false
            )
            fragments.add(fragment)
        }
        adapter.notifyDataSetChanged()
        //缓存维个数
        binding.viewPager.offscreenPageLimit = assetList.size - 1
        // Creates one tab per adapter page, so getTabAt below finds a tab for each asset.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        //计算tab 文字的最大宽度总和
        val totalWidthTuple =
            assetList.foldIndexed(Pair(0, 0)) { index, acc, assetEntity ->
                val tabAt = binding.tabLayout.getTabAt(index)
                tabAt?.setCustomView(R.layout.item_tab_layout_of_assets_details)
                bindTabContent(tabAt, assetEntity)
                tabAt?.customView?.let {
                    val width = measureViewRect(it)[0] + tabPadding
                    val maxTabWidth = maxOf(acc.second, width)
                    Pair(acc.first + width, maxTabWidth)
                } ?: acc
            }

        //计算平均的值
        val averageWidth = (screenWidth / assetList.size)
        //小于屏幕，并且最大值都小于平均值，那么就不滚动
        val scrollable = totalWidthTuple.first >= screenWidth ||
                totalWidthTuple.second > averageWidth
        binding.tabLayout.setTabMode(if (scrollable) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED)
        selectTab(0)
    }

    override fun completeRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    private fun bindTabContent(tab: TabLayout.Tab?, assetEntity: AssetEntity) {
        // The !! calls throw if the tab, its custom view or either TextView is missing.
        tab?.customView?.findViewById<TextView>(R.id.tvTitle)!!.text = assetEntity.title
        // 类型 3 显示可用个数
        if (assetEntity.assetType == 3) {
            tab!!.customView?.findViewById<TextView>(R.id.tvAmount)!!.text =
                assetEntity.availableCount.toString()
        } else {
            tab!!.customView?.findViewById<TextView>(R.id.tvAmount)!!.text =
                assetEntity.balance
        }
    }

    private fun selectTab(position: Int) {
        synchronized(this@AllAssetsDetailsActivity) {
            // Selects only when the tab is not already the selected one.
            if (binding.tabLayout.selectedTabPosition != position) {
                binding.tabLayout.getTabAt(position)?.select()
            }
        }
    }

    private fun showSelectPopWindow(view: PopSelectorDealTypeView) {
        view.showBelow(this, binding.titleBar.rlBar)
        binding.titleBar.tvArrow.text = getString(R.string.icon_font_enter_up)
    }

    /**
     * UNSPECIFIED specs let the view report its natural size with no parent limit; the result is
     * [width, height], and only the width is used here.
     */
    private fun measureViewRect(view: View): IntArray {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return intArrayOf(view.measuredWidth, view.measuredHeight)
    }

    companion object {
        const val TYPE_ALL = 0
        const val TYPE_IN = 1
        const val TYPE_OUT = 2
        /**
         * Lives in the companion, so it is shared by all instances; the title filter writes it and
         * showTabData passes it to new fragments.
         */
        var status = TYPE_ALL
    }

}
