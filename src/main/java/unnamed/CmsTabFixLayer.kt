/*
 * Adds overlay views to a list container that sits above a Tangram-driven RecyclerView: an
 * optional tab bar with its TabIndicatorController, and an optional floating image built from
 * JSON. As a scroll listener, it passes scroll state on to the tab bar and asks the controller to
 * refresh while the list moves. scrollToTab and collapseTab do nothing until updateTabLayout has
 * found tab items, because tabLayoutView and tabPresenter stay null until then. Each call to
 * updateTabLayout or showFixImage first removes the view that the previous call added.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.cms.tab.TabLayoutView
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.tmall.wireless.tangram.TangramEngine
import com.tmall.wireless.tangram.eventbus.Event
import org.json.JSONArray
import org.json.JSONObject

internal class CmsTabFixLayer(val mContext: Context, val mDataListContainer: ViewGroup, val mEngine: TangramEngine, private val mFixViewTopOffset: Int, val mCmsItemTrackHelper: CmsClickTracker) :
    RecyclerView.OnScrollListener() {
    /**
     * Used as the offset in scrollToTab, so the target card starts this many pixels below the top,
     * which leaves room for the tab bar.
     */
    private val tabLayoutHeight: Int = mContext.resources.getDimensionPixelSize(R.dimen.dimen_cms_tab_layout_view_height)
    private var tabLayoutView: TabLayoutView? = null
    private var tabPresenter: TabIndicatorController? = null
    private var fixImageView: ImageView? = null
    /**
     * Holds the last state from onScrollStateChanged; onScrolled skips its work while this is
     * idle.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    /**
     * Ignores the event when it cannot be parsed, when it belongs to another page, or when its
     * track id has no card range; otherwise shows the tab bar, scrolls the range's first card to
     * tabLayoutHeight below the top and selects the tab.
     */
    fun scrollToTab(pageName: String, event: Event) {
        val currentTabObject: TabWrapObject = TabSelectionBus.parseTabObject(event) ?: return
        if (pageName != currentTabObject.pageName) {
            return
        }
        val textDelegateInstance = mEngine.getCardRange(currentTabObject.getTrackId())
        if (textDelegateInstance != null) {
            tabPresenter?.show()
            mEngine.layoutManager.scrollToPositionWithOffset(textDelegateInstance.lower, tabLayoutHeight)
            tabLayoutView?.selectTab(currentTabObject.tabIndex)
        }

    }


    /**
     * Passes VISIBLE to the controller; does nothing until updateTabLayout has created a
     * controller.
     */
    fun collapseTab() {
        tabPresenter?.handleTabVisibility(RecyclerView.VISIBLE)
    }

    /**
     * Hides the overlay tab bar when the first fully visible item is a TabLayoutView; when no item
     * is fully visible, findViewByPosition gets no view and nothing changes.
     */
    fun onHeaderScroll(
        isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int
    ) {
        val textDelegateInstance: Int = mEngine.layoutManager.findFirstCompletelyVisibleItemPosition()
        val visibleView: View? = mEngine.layoutManager.findViewByPosition(textDelegateInstance)

        if (visibleView != null && visibleView is TabLayoutView) {
            tabLayoutView?.visibility = View.GONE
        }
    }

    /**
     * Removes any earlier floating image first, so a null argument or a missing first entry in
     * "items" just clears it.
     */
    fun showFixImage(fixJSONObject: JSONObject?) {
        fixImageView?.let {
            mDataListContainer.removeView(it)
            fixImageView = null
        }
        if (fixJSONObject == null) {
            return
        }
        try {
            val fixJSONArray = fixJSONObject.optJSONArray("items")
            val fixItem = fixJSONArray?.optJSONObject(0) ?: return
            fixImageView = ImageView(mContext)
            // This local non-null copy shadows the mutable field; the later addView passes the
            // field, which holds this same view.
            val fixImageView: ImageView = fixImageView!!
            fixImageView.scaleType = ImageView.ScaleType.CENTER_CROP

            val size = mContext.resources.getDimensionPixelSize(R.dimen.dp_60)
            val layoutParams = FrameLayout.LayoutParams(size, size)
            //图片展示位置，1：默认，在页面右下角，2：右侧垂直居中，3：右上角
            when (fixItem.optInt("position", 1)) {
                // Any position other than 2 or 3 falls through to the bottom-end placement with a
                // dp_60 bottom margin; this includes a missing key, which optInt reads as 1.
                2 -> layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.END
                3 -> {
                    layoutParams.gravity = Gravity.TOP or Gravity.END
                    // The top-end image sits mFixViewTopOffset lower than the dp_60 margin alone
                    // would place it.
                    layoutParams.topMargin = mContext.resources.getDimensionPixelSize(R.dimen.dp_60) + mFixViewTopOffset
                }

                else -> {
                    layoutParams.gravity = Gravity.BOTTOM or Gravity.END
                    layoutParams.bottomMargin = mContext.resources.getDimensionPixelSize(R.dimen.dp_60)
                }
            }
            layoutParams.rightMargin = mContext.resources.getDimensionPixelSize(R.dimen.dp_8)
            val imageUrl = fixItem.optString("img_url")
            ImageLoader.with(mContext).load(imageUrl).centerCrop().placeholder(R.drawable.place_holder_cms_default).error(R.drawable.place_holder_cms_default).into(fixImageView)
            // Each click first records a track event for the item, then routes to its link_url.
            fixImageView.setOnClickListener {
                mCmsItemTrackHelper.trackNormalClick(fixItem)
                ConfigMessenger.push(mContext, fixItem.optString("link_url"))
            }
            mDataListContainer.addView(this.fixImageView, layoutParams)
        } catch (e: Exception) {
            // Any exception while building the image is printed and not rethrown.
            e.printStackTrace()
        }

    }

    /**
     * Replaces the engine's data; when scrollToTop is set, the list then jumps to the first
     * position.
     */
    fun setData(jsonArray: JSONArray?, scrollToTop: Boolean) {
        mEngine.setData(jsonArray)
        if (scrollToTop) {
            mEngine.layoutManager.scrollToPosition(0)
        }
    }

    /**
     * Always drops the previous tab bar; a new one is built only when hasTabLayoutItems is true,
     * and null counts as false.
     */
    fun updateTabLayout(hasTabLayoutItems: Boolean?, pageName: String) {
        tabLayoutView?.let {
            mDataListContainer.removeView(it)
            tabLayoutView = null
        }
        //如果有有效的tabs电梯数据，就会显示Tab条目
        if (hasTabLayoutItems != null && hasTabLayoutItems) {
            tabLayoutView = TabLayoutView(mContext).also {
                it.setPageName(pageName)
                // The view is added hidden and stays hidden until something such as scrollToTab
                // has the controller show it.
                it.visibility = View.GONE
                it.cellInited(null)
                it.postBindView(null)
                val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The page's decorator adjusts both the layout params and the view before the view
                // is added to the container.
                val pageConfig = CmsPageConfigs.get(pageName)
                pageConfig.tabDecorator.decorateLayoutParams(layoutParams)
                pageConfig.tabDecorator.decorateView(it)
                mDataListContainer.addView(it, layoutParams)
            }
            // The controller is bound to the new view and refreshed once right away, without
            // waiting for a scroll.
            tabPresenter = TabIndicatorController(mEngine, tabLayoutView!!, pageName)
            tabPresenter?.refresh()
        }

    }

    /**
     * Stores the state for onScrolled and passes it on to the tab bar.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        tabLayoutView?.setCurrentScrollState(newState)
        scrollState = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        //减少不必要的滚动事件处理
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // Scroll callbacks that arrive while the state is idle, for example after a layout
            // pass or a programmatic jump, end here without refreshing the controller.
            return
        }
        tabPresenter?.refresh()
    }
}
