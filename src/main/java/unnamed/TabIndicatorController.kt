/*
 * Keeps a floating tab bar in step with a Tangram list. At construction it maps each tab to
 * absolute list positions, offset by the upper end of the page card's range. It also measures the
 * bar once. refresh picks the tab under the first visible row and then shows, hides or slides the
 * bar to follow the rows around the section.
 */
package unnamed

import android.util.Pair
import android.view.View
import android.view.ViewGroup
import com.fenlarex.jalvitro.cms.tab.TabLayoutView
import com.fenlarex.jalvitro.utils.LogUtil
import com.tmall.wireless.tangram.TangramEngine

class TabIndicatorController(private val engine: TangramEngine,
                             private val tabLayoutView: TabLayoutView,
                             pageName: String) {

    /**
     * Maps a tab index to its first and last absolute positions, both inclusive.
     */
    private val cellRanges = HashMap<Int, Pair<Int,Int>>()
    /**
     * Maps an absolute position to its tab; where ranges overlap, a later tab overwrites an
     * earlier one.
     */
    private val indexToTab = HashMap<Int, Int>()
    private val tabData: TabPageData = TabDataRegistry.get(pageName)
    lateinit var cellListRange: IndexRange<Int>
    private var topOffset = 0
    private var headerHeight = 0

    init {
        // The page's card must be found in the engine; otherwise the !! on the next range throws.
        val baseIndex = engine.getCardRange(TabPageData.Companion.cardId(pageName))?.upper
        val tabDataListRange = getTabDataListRange()
        LogUtil.d("tabDataListRange: $tabDataListRange")
        cellListRange = IndexRange(tabDataListRange.lower + baseIndex!!, tabDataListRange.upper + baseIndex)
        LogUtil.d("mBaseIndex: $baseIndex, mCellListRange: $cellListRange")
        val tabs = tabData.tabInfo.tabs
        if (tabs.isNotEmpty()) {
            for (i in 0 until tabs.size) {
                val tab = tabs[i]
                val tabRangeStart = baseIndex + tab.getStartIndex()
                // getEndIndex is treated as exclusive: base 10 with start 0 and end 3 gives
                // positions 10 to 12.
                val tabRangeEnd = baseIndex + tab.getEndIndex() - 1
                cellRanges[i] = Pair(tabRangeStart, tabRangeEnd)
                for (position in tabRangeStart..tabRangeEnd) {
                    indexToTab[position] = i
                }
            }
        }
        initOffsets()
    }
    fun getTabDataListRange(): IndexRange<Int> = tabData.cellRange

    fun refresh() {
        updateSelectedTab()
        updateFromScroll()
    }

    fun show() {
        tabLayoutView.visibility = View.VISIBLE
        // topOffset is headerHeight plus top padding and top margin, so this comes to minus those
        // two; for example padding 8 and margin 8 give -16.
        tabLayoutView.translationY = headerHeight * 1.0f - topOffset
    }

    fun updateSelectedTab() {
        val mainCardStart = engine.layoutManager.findFirstVisibleItemPosition()
        try {
            // If the first visible position lies in no tab, nothing is selected.
            indexToTab[mainCardStart]?.also { currentTabIndex ->
                cellRanges[currentTabIndex + 1]?.also { range ->//是否划过下一个tab的分割线
                    val firstView = engine.layoutManager.findViewByPosition(range.first)
                    if (firstView != null) {
                        val nextTopY = firstView.top
                        // Once the next tab's first view has reached the bar's offset, the next
                        // tab is selected even though the current tab is still first visible.
                        if (nextTopY <= topOffset) {
                            indexToTab[range.first]?.also { nextTabIndex ->
                                tabLayoutView.selectTab(nextTabIndex)
                                return
                            }
                        }
                    }
                }
                tabLayoutView.selectTab(currentTabIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

     fun updateFromScroll() {
        handleTabVisibility(engine.layoutManager.findFirstVisibleItemPosition())
    }
 
    /**
     * The bar is visible from one row before the cell list's lower bound up to just before its
     * upper bound; for example, range 5 to 20 shows it for first visible 4 to 19.
     */
    fun handleTabVisibility(firstVisible: Int) {
        LogUtil.d("handleTabShowOrHideEvent: $firstVisible")
        // 根据tab可见范围判断显示或隐藏tab
        if (firstVisible >= cellListRange.lower - 1 &&
            firstVisible < cellListRange.upper) {
            tabLayoutView.visibility = View.VISIBLE
            var startView = engine.layoutManager.findViewByPosition(cellListRange.lower - 1)
            val endView = engine.layoutManager.findViewByPosition(cellListRange.upper - 1)
            when {
                // The bar follows the bottom of the row above the list but stays no higher than
                // its header position: max(headerHeight, bottom) - topOffset.
                startView != null -> {
                    val y = startView.bottom
                    tabLayoutView.translationY = (headerHeight - topOffset).coerceAtLeast(y - topOffset).toFloat()
                }
                // Near the end, the bar is pushed up with the last cell's bottom clamped to
                // 0..headerHeight; for example, header 200, bottom 120 and offset 216 give -96.
                endView != null -> {
                    val y = endView.bottom
                    tabLayoutView.translationY = (headerHeight.coerceAtMost(0.coerceAtLeast(y)) - topOffset).toFloat()
                }
                else -> {
                    // 找不到view 说明远远超出可见区域，保持默认状态在顶部
                    tabLayoutView.translationY = 1.0f * headerHeight - topOffset
                }
            }
        } else {
            tabLayoutView.visibility = View.GONE
        }
    }

    fun initOffsets() {
        // A topOffset of 0 counts as not yet measured, so a bar that measures 0 is measured again
        // on each call.
        if (topOffset == 0) {
            val location = ViewUtils.getLocation(tabLayoutView)
            headerHeight = location[1]
            val params = tabLayoutView.layoutParams as ViewGroup.MarginLayoutParams
            topOffset = location[1] + tabLayoutView.paddingTop + params.topMargin
        }
    }
}
