/*
 * Wraps a RecyclerView in a GatRefreshLayout, optionally with an EmptyLayout between them that
 * switches among content, empty, loading and error views. XML attributes read in init decide
 * whether the EmptyLayout exists, whether load-more starts enabled and which footer is used.
 * Pull-to-refresh, load-more and header or footer movement events from the refresh layout are
 * forwarded to whichever listeners have been set, and callers end each refresh or load with the
 * finish methods. The show methods pair each EmptyLayout state with matching refresh and load-more
 * switches, while loadMoreEnabled remembers the caller's choice so showContent can restore it.
 */
package com.fenlarex.jalvitro.pull2refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.gatui.views.EmptyLayout
import com.fenlarex.jalvitro.gatui.views.ResIds
import com.fenlarex.jalvitro.pull2refresh.footer.GatClassicFooter
import com.fenlarex.jalvitro.pull2refresh.footer.GatClassicImageFooter
import com.fenlarex.jalvitro.pull2refresh.header.GatClassicHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout

class PtrRecyclerView constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    companion object {
        /**
         * Values of the noMoreDataStyle attribute: only NO_MORE_DATA_MESSAGE selects the image
         * footer, while the default GONE_NO_MORE_DATA and any other value get the classic footer.
         */
        const val NO_MORE_DATA_MESSAGE = 10001
        const val GONE_NO_MORE_DATA = 10002
    }

    val refreshLayout: GatRefreshLayout
    /**
     * Null when the loadLayout attribute is false; then the show methods only change the refresh
     * switches, and setError and setRetryListener do nothing.
     */
    var loadingLayout: EmptyLayout? = null
        private set
    /**
     * At most one listener of each kind is held; setting a new one replaces the old, and events
     * arriving before any is set are dropped.
     */
    private var refreshListener: OnRefreshListener? = null
    private var refreshSimpleListener: OnRefreshSimpleListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var noMoreDataStyle = GONE_NO_MORE_DATA

    private var loadLayoutEnabled = true

    /**
     * The caller's load-more choice, reapplied by showContent after showEmpty, showError or
     * showLoading switch load-more off.
     */
    private var loadMoreEnabled = true

    val recyclerView: RecyclerView

    constructor(context: Context, attr: AttributeSet? = null) : this(context, attr, 0)

    constructor(context: Context) : this(context, null, 0)

    init {
        // Attributes are read before any child view is built because they decide the footer type,
        // the load-more switches and whether the EmptyLayout is created.
        val typedArray =
            context.obtainStyledAttributes(attributeSet, ResIds.Styleable.PtrRecyclerView, 0, 0)
        loadLayoutEnabled = typedArray.getBoolean(
            ResIds.Styleable.PtrRecyclerView_loadLayout,
            loadLayoutEnabled
        )
        loadMoreEnabled = typedArray.getBoolean(
            ResIds.Styleable.PtrRecyclerView_loadMore,
            loadMoreEnabled
        )
        noMoreDataStyle = typedArray.getInteger(
            ResIds.Styleable.PtrRecyclerView_noMoreDataStyle,
            GONE_NO_MORE_DATA
        )
        typedArray.recycle()

        refreshLayout = GatRefreshLayout(context)
        refreshLayout.setReboundDuration(1000)
        refreshLayout.setEnableAutoLoadMore(loadMoreEnabled)
        refreshLayout.setEnableLoadMore(loadMoreEnabled)
        refreshLayout.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        refreshLayout.setRefreshHeader(GatClassicHeader(context))
        if (noMoreDataStyle == NO_MORE_DATA_MESSAGE) {
            refreshLayout.setRefreshFooter(GatClassicImageFooter(context))
        } else {
            refreshLayout.setRefreshFooter(GatClassicFooter(context))
        }
        // Resulting tree: this view holds refreshLayout, which holds either loadingLayout wrapping
        // the RecyclerView or the RecyclerView itself.
        recyclerView = RecyclerView(context)
        recyclerView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        if (loadLayoutEnabled) {
            loadingLayout = EmptyLayout(context)
            loadingLayout?.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The RecyclerView is both registered as the EmptyLayout's content and added as its
            // child.
            loadingLayout?.setContentView(recyclerView)
            loadingLayout?.addView(recyclerView)
            refreshLayout.addView(loadingLayout)
        } else {
            refreshLayout.addView(recyclerView)
        }


        // Each override calls super first and then forwards to the matching listener; a refresh
        // arrives as onRefreshStart and a load-more as onLoadMore.
        refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onFooterMoving(
                footer: RefreshFooter?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onFooterMoving(
                    footer,
                    isDragging,
                    percent,
                    offset,
                    footerHeight,
                    maxDragHeight
                )
                refreshSimpleListener?.onFooterMoving(
                    footer,
                    isDragging,
                    percent,
                    offset,
                    footerHeight,
                    maxDragHeight
                )
            }

            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )
                refreshSimpleListener?.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                super.onLoadMore(refreshLayout)
                loadMoreListener?.onLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                refreshListener?.onRefreshStart()
            }

        })

        addView(refreshLayout)
    }

    fun autoRefresh() {
        refreshLayout.autoRefresh()
    }

    fun finishLoadMore(hasMore: Boolean) {
        // With no more data, an idle layout has load-more re-enabled and flagged as finished so
        // the footer shows the end state. A load in progress is finished and flagged in one call.
        // With more, load-more is enabled again and a load in progress is finished.
        if (!hasMore) {
            if (!refreshLayout.isLoading) {
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.setNoMoreData(true)
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }

        } else {
            // setLoadMoreEnable(true) also clears the no-more-data flag and sets loadMoreEnabled,
            // so a list previously marked finished can load again.
            setLoadMoreEnable(true)
            refreshLayout.finishLoadMore()
        }
    }

    fun finishLoadMore() {
        refreshLayout.finishLoadMore()
    }

    fun finishLoadMoreWithHasMore(hasMore: Boolean) {
        // Sets the no-more-data flag before finishing; for example, hasMore false marks the footer
        // finished and then ends the running load.
        refreshLayout.setNoMoreData(!hasMore)
        finishLoadMore()
    }

    fun finishRefresh() {
        refreshLayout.finishRefresh()
    }

    fun finishRefreshWithHasMore(hasMore: Boolean) {
        // Same pattern after a refresh: hasMore true clears a no-more-data flag left from an
        // earlier page set.
        refreshLayout.setNoMoreData(!hasMore)
        finishRefresh()
    }

    fun showContent() {
        // Refresh is always re-enabled; load-more returns to loadMoreEnabled, for example false if
        // setLoadMoreEnable(false) was called.
        refreshLayout.setEnableLoadMore(loadMoreEnabled)
        refreshLayout.setEnableRefresh(true)
        loadingLayout?.showContent()
    }

    fun showEmpty() {
        // An empty list can still be pulled to refresh but cannot load more.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(true)
        loadingLayout?.showEmpty()
    }

    fun showError() {
        // Both gestures are off; showNetworkError applies the same switches and the same error
        // view.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        loadingLayout?.showError()
    }

    /** The empty state when [show], else the content. */
    fun showEmptyView(show: Boolean = true) {
        if (show) showEmpty() else showContent()
    }

    fun showLoading() {
        // Both gestures stay off while loading; showContent, showEmpty or stopLoading turn refresh
        // back on.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        loadingLayout?.showLoadingView()
    }

    fun showNetworkError() {
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        loadingLayout?.showError()
    }

    fun <VH : RecyclerView.ViewHolder> setAdapter(adapter: RecyclerView.Adapter<VH>) {
        recyclerView.adapter = adapter;
    }

    fun setError(
        @DrawableRes resId: Int,
        errorMsg: String
    ) {
        // Only changes the error view's image and text; showError or showNetworkError must still
        // be called to display it.
        loadingLayout?.setErrorImage(resId)
        loadingLayout?.setErrorText(errorMsg)
    }

    fun setLoadMoreEnable(enable: Boolean) {
        // For example, enable false sets the no-more-data flag, turns off auto and manual
        // load-more and stores false for later showContent calls; true reverses all four.
        refreshLayout.setNoMoreData(!enable)
        loadMoreEnabled = enable
        refreshLayout.setEnableAutoLoadMore(enable)
        refreshLayout.setEnableLoadMore(loadMoreEnabled)
    }

    fun setOnLoadMoreListener(l: OnLoadMoreListener) {
        this.loadMoreListener = l
    }

    fun setOnRefreshListener(l: OnRefreshListener) {
        this.refreshListener = l
    }

    fun setOnRefreshSimpleListener(l: OnRefreshSimpleListener) {
        this.refreshSimpleListener = l
    }

    fun setRetryListener(l: OnClickListener) {
        loadingLayout?.setRetryListener(l)
    }

    /** Ends the loading layout's loading state: the list shows. */
    fun stopLoading() {
        showContent()
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface OnRefreshListener {
        fun onRefreshStart()
    }

    interface OnRefreshSimpleListener {
        /**
         * Both methods have empty default bodies, so an implementer may override just the header
         * or the footer one.
         */
        fun onFooterMoving(
            footer: RefreshFooter?,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            footerHeight: Int,
            maxDragHeight: Int
        ) {

        }

        fun onHeaderMoving(
            header: RefreshHeader?,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            headerHeight: Int,
            maxDragHeight: Int
        ) {

        }
    }

}
