/*
 * Drives the all-apps screen. Each method asks a repository for an observable, attaches side
 * effects that report the outcome to the view, and passes the result to subscribe. Saving the
 * chosen app ids, loading the user's apps with captions and a card, and loading the search hint
 * are independent and need no particular call order.
 */
package com.fenlarex.home.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.home.R
import com.fenlarex.home.contract.AllAppView
import unnamed.AppRepository
import unnamed.SearchRepository

class AllAppPresenter(allAppView: AllAppView) : BasePresenter<AllAppView>(allAppView) {

    private val appRepository = AppRepository()

    private val searchRepository = SearchRepository()

    fun saveAppIds(ids: String) {
        // Only a response whose first component is 1 counts as saved. Any other code, like an
        // error, just ends the loading state.
        subscribe(
            appRepository.saveApps(ids)
                .doOnNext { (code) ->
                    if (code == 1) {
                        view.onSaveSuccess()
                    } else {
                        view.onLoadFinished()
                    }
                }
                .doOnError { view.onLoadFinished() }
        )
    }

    fun loadMyApps() {
        subscribe(
            appRepository.myApps()
                .doOnNext {
                    it.run {
                        // A null appShowNum falls back to 9.
                        view.onDataLoaded(myApp, captionList, electronicCard, appShowNum ?: 9)
                    }
                }
                .doOnError { view.onLoadError() }
        )
    }

    fun loadSearchTitle() {
        subscribe(searchRepository.getConfig(2)
            .doOnNext {
                val element = it.get("search_title")
                // A missing search_title key skips the view update entirely, so the hint stays as
                // it was.
                element?.asString?.let { str ->
                    // 2: fallback title from resources, 1: configured title
                    val result = if (str.isEmpty()) {
                        Pair(
                            2,
                            view.context.resources.getString(R.string.search_my_app)
                        )
                    } else {
                        Pair(1, str)
                    }
                    view.onSearchHintChanged(result)
                }

            }
            .doOnError {
                // errors are ignored
            }
        )
    }
}
