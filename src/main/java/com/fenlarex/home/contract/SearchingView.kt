package com.fenlarex.home.contract

import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.BaseView

/**
 * The suggestions shown while the keyword is typed: the suggestion cards, or the empty state.
 */
interface SearchingView : BaseView {
    fun showEmptyPage()
    fun showSearchResult(adapters: ArrayList<DelegateAdapter.Adapter<*>>)
}
