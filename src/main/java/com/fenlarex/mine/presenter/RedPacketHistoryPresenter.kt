/*
 * Pages through red packet history in steps of 20 for the status the view reports. Results collect
 * in one list that backs a lazily built adapter. Refresh and reload restart at page 1, and
 * loadMore continues from pageIndex. The index advances only after a response leaves the list
 * non-empty, so a failed call retries the same page.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.mine.entities.req.RedPacketHistoryReq
import com.fenlarex.mine.entities.resp.RedPacketEntity
import unnamed.RedPacketHistoryContract
import unnamed.RedPacketAdapter
import unnamed.RedPacketRepository

class RedPacketHistoryPresenter(view: RedPacketHistoryContract.ListView): BasePresenter<RedPacketHistoryContract.ListView>(view), RedPacketHistoryContract.ListPresenter {

    private val api = RedPacketRepository()
    /**
     * 1-based index of the next page to request.
     */
    private var pageIndex = 1
    private val dataList = ArrayList<RedPacketEntity>()
    private val adapter by lazy {
        RedPacketAdapter(view.context, dataList)
    }

    fun refresh() {
        pageIndex = 1
        loadPage(true)
    }

    fun loadMore() {
        loadPage(false)
    }

    private fun loadPage(isShowPageLoading: Boolean) {
        if (isShowPageLoading) {
            mView.getLoadingLayout()?.showLoadingView()
        }
        val observable = api.getHistoryList(RedPacketHistoryReq(mView.getStatus(), pageIndex, 20))
            .doOnNext {
                // Page 1 replaces rather than appends; for example, a refresh after three loaded
                // pages starts again from the first 20 items.
                if (pageIndex == 1) {
                    dataList.clear()
                }
                dataList.addAll(it.list)
                mView.loadingComplete(it.hasMore())

                if (dataList.isEmpty()) {
                    mView.getLoadingLayout()?.showEmpty()
                    // An empty list reports no further pages, whatever hasMore said.
                    mView.loadingComplete(false)
                } else {
                    mView.showData(adapter)
                    mView.getLoadingLayout()?.showContent()
                    pageIndex++
                }
            }.doOnError {
                if (isShowPageLoading) {
                    mView.getLoadingLayout()?.showError()
                }
            }
        addSubscription(observable)
    }

    /**
     * Same as refresh but without the full-page loading view, so a failure shows no error view
     * either.
     */
    fun reload() {
        pageIndex = 1
        loadPage(false)
    }

}
