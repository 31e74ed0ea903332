/*
 * Loads one page of recommended entries for the search entry screen and either shows them or hides
 * the recommendation area.
 */
package com.fenlarex.home.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.utils.CollectionUtils
import com.fenlarex.home.contract.SearchEntryView
import unnamed.SearchRepository

class SearchEntryPresenter(view: SearchEntryView) : BasePresenter<SearchEntryView>(view) {

    private val searchRepository = SearchRepository()

    fun loadRecommend(page: Int) {
        subscribe(
            searchRepository.recommend(page).doOnNext {
                // An empty list hides the area, just as a failed request does, instead of showing
                // an empty section.
                if (CollectionUtils.isEmpty(it.dataList)) {
                    view.hideRecommendedView()
                } else {
                    view.showRecommendedContent(it.dataList)
                }
            }
                .doOnError { view.hideRecommendedView() }
        )
    }

}
