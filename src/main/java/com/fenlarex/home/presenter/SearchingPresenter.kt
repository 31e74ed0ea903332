/*
 * Builds the card list for the as-you-type search view from one response. The order is a leading
 * hint, suggested products with an optional more-products entry, a separator, then matching apps.
 * The list is cleared on each non-empty response, so every call replaces what the view last showed
 * instead of adding to it. Each click reports a button event and passes a keyword to the caller's
 * saveKeyword callback. Errors leave the view unchanged.
 */
package com.fenlarex.home.presenter

import com.fenlarex.R
import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.home.adapter.HintItem
import com.fenlarex.home.adapter.MoreEntry
import com.fenlarex.home.adapter.SearchApps
import com.fenlarex.home.adapter.SuggestProducts
import com.fenlarex.home.contract.SearchingView
import unnamed.SearchRepository

class SearchingPresenter(view: SearchingView) : BasePresenter<SearchingView>(view) {

    private val searchRepository = SearchRepository()

    private var searchCards = ArrayList<DelegateAdapter.Adapter<*>>()

    fun loadSearching(keyword: String, page: Int, onClickMore: (String) -> Unit, saveKeyword: (String) -> Unit) {
        subscribe(
            searchRepository.searching(keyword, page)
                .doOnNext { rsp ->
                    if (rsp.appList.isNullOrEmpty() && rsp.suggestProductList.isNullOrEmpty()) {
                        view.showEmptyPage()
                        // Returning early skips the clear below, so the previous response's cards
                        // stay in memory until the next non-empty response.
                        return@doOnNext
                    }

                    searchCards.clear()
                    searchCards.add(HintItem(view.context, R.drawable.bg_hint_for_searching, R.color.hint_color_for_searching))

                    rsp.suggestProductList?.takeIf { it.isNotEmpty() }?.let { suggestProductList ->
                        searchCards.add(
                            SuggestProducts(view.context, keyword, suggestProductList, view.trackHelper, page.toString()) {
                                view.trackHelper.onButtonClick("搜索结果点击")
                                // A suggested-product click saves the string the card passes back,
                                // which need not be the typed keyword.
                                saveKeyword(it)
                            }
                        )
                        rsp.productLinkUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                            searchCards.add(
                                MoreEntry(view.context, R.string.search_more_about_product) {
                                    view.trackHelper.onButtonClick("搜索全部相关商品")
                                    // The more entry saves the typed keyword first and only then
                                    // opens the link through ConfigMessenger.
                                    saveKeyword(keyword)
                                    ConfigMessenger.push(view.context, url)
                                }
                            )
                        }
                        // The separator goes between products and apps only when both sections are
                        // present.
                        if (!rsp.appList.isNullOrEmpty()) {
                            searchCards.add(HintItem(view.context, R.drawable.bg_hint_for_product, R.color.hint_color_for_product))
                        }
                    }

                    rsp.appList?.let {
                        searchCards.add(SearchApps(view.context, keyword, page.toString(), it, view.trackHelper) { key ->
                            view.trackHelper.onButtonClick("搜索结果点击")
                            saveKeyword(key)
                        })
                    }
                    view.showSearchResult(searchCards)
                }
                .doOnError {
                    // errors are ignored
                }
        )
    }


}
