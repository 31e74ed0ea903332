/*
 * Drives a CMS web page view. A refresh renders the whole page from the data provider, and later
 * calls add further floors one page at a time from the repository. The two paths share pageNo, and
 * load more reads the load-more parameters that a render stored, so it does nothing before a
 * render.
 */
package com.fenlarex.jalvitro.cms.presenter

import com.google.gson.Gson
import com.fenlarex.jalvitro.cms.entity.CmsPageData
import com.fenlarex.jalvitro.cms.entity.LoadMoreParams
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.utils.LogUtil
import org.json.JSONArray
import unnamed.CmsPageRepository
import unnamed.DataProvider
import unnamed.MainScheduler
import unnamed.RenderCallback
import unnamed.WebPageContracts

class CmsPresenter(view: WebPageContracts.WebPageView, private val mDataProvider: DataProvider, private val mRenderUiCallback: RenderCallback? = null) : BasePresenter<WebPageContracts.WebPageView>(view), WebPageContracts.WebPageHost {

    private val repository = CmsPageRepository()
    private val pageView = view
    private var loadMoreParams: LoadMoreParams? = null
    private var pageData: CmsPageData? = null
    /**
     * The last page that was requested. A refresh resets it to 1, so the first load-more asks for
     * page 2 and the next asks for page 3.
     */
    private var pageNo = 1

    /**
     * Rendering runs on the main thread. On failure, the view ends its refresh with no more pages
     * and shows the error.
     */
    override fun scrollToTop(scrollToTop: Boolean) {
        pageNo = 1;
        subscribeObservable(
            mDataProvider.requestPageData()
                .observeOn(MainScheduler.mainThread())
                .doOnNext {
                    renderPage(it, scrollToTop)
                }
                .doOnError {
                    it.printStackTrace()
                    pageView.onRefreshCompleted(false)
                    pageView.showErrorView(it)
                }
        )
    }

    /**
     * pageNo is raised before the request is sent, and it stays raised if the request fails.
     */
    override fun setTrackPageName(trackPageName: String) {
        loadMoreParams?.let {
            LogUtil.d("pageNo:" + (++pageNo))
            subscribeObservable(
                repository.loadMoreFloors(pageNo, it, trackPageName)
                    .doOnNext { json ->
                        val hasMore = json["has_more"]?.asBoolean ?: false
                        // Gson writes data_list back to JSON text so that it can be parsed as an
                        // org.json array for the converter and the view.
                        val jsonArray = JSONArray(Gson().toJson(json["data_list"]))
                        // The stored uiType picks the conversion, with a fixed default when it is
                        // null.
                        pageData?.waterfallTypeConverter?.convert(loadMoreParams?.uiType ?: "20501", jsonArray)
                        loadMoreParams?.hasMore = hasMore
                        LogUtil.d("tangram","loadMore data:$hasMore")
                        pageView.onLoadMoreCompleted(hasMore)
                        pageView.onDataLoaded(jsonArray)
                    }
                    .doOnError {
                        it.printStackTrace()
                        pageView.onLoadMoreCompleted(false)
                    }
            )
        }
    }

    /**
     * The data and its load-more parameters are stored before the view is told anything. Null data
     * sets both fields to null, so a later load-more does nothing. The render callbacks wrap the
     * whole step.
     */
    fun renderPage(data: CmsPageData?, scrollToTop: Boolean) {
        mRenderUiCallback?.onUiRenderStart()
        pageView.apply {
            pageData = data
            loadMoreParams = data?.loadMore
            onRefreshCompleted(loadMoreParams?.hasMore ?: false)
            if (data == null || data.isNullOrEmpty()) {
                showEmptyView()
            } else {
                setPageTitle(data.title)
                setPageBgColor(data.bgColor)
                data.bgImg?.let {
                    setHeaderImage(it)
                }
                onListLoaded(data.floors, scrollToTop)
                // An empty name is passed as "default".
                onTabLayoutLoaded(data.hasTabLayoutItems, data.name.takeIf { it.isNotEmpty() } ?: "default")
                onFixJsonLoaded(data.fixObject)
            }
        }
        mRenderUiCallback?.onUiRenderEnd()
    }
}
