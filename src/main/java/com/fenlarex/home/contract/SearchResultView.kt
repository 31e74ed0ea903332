package com.fenlarex.home.contract

import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.BaseView

/**
 * The search result page: the cards of every page loaded so far, or the empty / error state.
 */
interface SearchResultView : BaseView {
    fun showEmpty()
    fun showErrorPage()
    fun showSearchData(adapters: ArrayList<DelegateAdapter.Adapter<*>>)
}
