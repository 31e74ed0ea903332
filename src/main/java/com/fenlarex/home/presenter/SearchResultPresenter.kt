/*
 * Turns one page of full search results into card adapters for a vlayout DelegateAdapter and
 * reports a tracking event for that page. A product section (title, product cards, optional
 * see-more entry, separator hint) comes before an app section (title, app cards). Each section is
 * added only when its list is non-empty, and each title gets a recommendation subtitle when the
 * matching recommend flag is on. The tracking event is sent after the view update on both the
 * empty and the data path. A failed request shows the error page instead.
 */
package com.fenlarex.home.presenter

import com.fenlarex.R
import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.home.adapter.AppCards
import com.fenlarex.home.adapter.HintItem
import com.fenlarex.home.adapter.MoreEntry
import com.fenlarex.home.adapter.ProductCards
import com.fenlarex.home.adapter.SectionTitle
import com.fenlarex.home.contract.SearchResultView
import com.fenlarex.home.track.SearchTrack
import unnamed.SearchRepository

class SearchResultPresenter(view: SearchResultView) : BasePresenter<SearchResultView>(view) {

    private val searchRepository = SearchRepository()

    /**
     * Holds the card adapters in section order and is handed whole to showSearchData.
     */
    private var resultCards = ArrayList<DelegateAdapter.Adapter<*>>()

    fun loadSearchMore(keyword: String, page: Int, pageSize: Int) {
        subscribe(
            searchRepository.searchMore(keyword, page, pageSize)
                .doOnNext {
                    // The empty page is chosen only when both lists are non-null and empty.
                    // Otherwise the section checks below decide what gets added.
                    if (it.productList?.isEmpty() == true && it.appList?.isEmpty() == true) {
                        view.showEmpty()
                    } else {
                        if (!it.productList.isNullOrEmpty()) {
                            resultCards.add(
                                SectionTitle(
                                    view.context,
                                    R.string.search_section_product_title,
                                    if (it.isRecommendProductEnabled()) {
                                        R.string.recommended_for_you
                                    } else {
                                        null
                                    }
                                )
                            )
                            resultCards.add(
                                ProductCards(
                                    view.context,
                                    keyword,
                                    page.toString(),
                                    it.productList,
                                    it.isRecommendProductEnabled(),
                                    view.trackHelper
                                )
                            )
                            // The elvis operator binds tighter than the comparison, so a null link
                            // counts as length 0. The see-more entry is therefore added only for a
                            // non-empty URL.
                            if (it.productLinkUrl?.length ?: 0 > 0) {
                                resultCards.add(
                                    MoreEntry(view.context, R.string.search_see_more_products) {
                                        // A click records a button event first and then opens the
                                        // product link through ConfigMessenger.
                                        view.trackHelper.onButtonClick("查看更多")
                                        ConfigMessenger.push(view.context, it.productLinkUrl)
                                    }
                                )
                            }

                            // The separator hint is added only when an app section will follow, so
                            // a product-only result ends without it.
                            if (!it.appList.isNullOrEmpty()) {
                                resultCards.add(
                                    HintItem(view.context, R.drawable.bg_hint_for_product, R.color.hint_color_for_product)
                                )
                            }
                        }
                        if (!it.appList.isNullOrEmpty()) {
                            resultCards.add(
                                SectionTitle(
                                    view.context, R.string.app_center,
                                    if (it.isRecommendAppEnabled()) R.string.recommended_apps_for_you else null
                                )
                            )
                            resultCards.add(
                                AppCards(
                                    view.context,
                                    keyword,
                                    it.appList,
                                    page.toString(),
                                    it.isRecommendAppEnabled(),
                                    view.trackHelper
                                )
                            )
                        }
                        view.showSearchData(resultCards)
                    }

                    // These tracking fields depend on the two recommend flags. A count is reported
                    // only for a list whose flag is off, and recommendType takes one of 0 to 3 for
                    // the four flag combinations.
                    val recommendType: Int
                    val productCount: Int
                    val appCount: Int

                    if (it.isRecommendProductEnabled() && it.isRecommendAppEnabled()) {
                        recommendType = 0  //都是人工推荐
                        productCount = 0; appCount = 0
                    } else if (!it.isRecommendAppEnabled()) {
                        // Example: with 5 products and 3 apps, product flag on and app flag off
                        // gives type 3, productCount 0 and appCount 3.
                        if (it.isRecommendProductEnabled()) {
                            recommendType = 3 //人工推荐商品，自动推荐app
                            productCount = 0; appCount = it.appList?.size ?: 0
                        } else {
                            // With neither flag on, the event gets type 1 and both list sizes, and
                            // a null list counts as 0.
                            recommendType = 1 //都是自动推荐
                            productCount = it.productList?.size ?: 0;appCount = it.appList?.size ?: 0
                        }
                    } else {
                        // With only the app flag on, the event gets type 2, the product list size
                        // and appCount 0.
                        recommendType = 2 //人工推荐app，自动推荐商品
                        productCount = it.productList?.size ?: 0; appCount = 0
                    }
                    // The page number is sent as text, the same way it is passed to the cards.
                    view.trackHelper.onTrackEvent(
                        SearchTrack.SearchResultEvent(
                            SearchTrack.SearchResultEvent.Properties(
                                keyword,
                                recommendType,
                                productCount,
                                appCount,
                                page.toString()
                            )
                        )
                    )
                }
                .doOnError {
                    // A failed request shows the error page and sends no tracking event.
                    view.showErrorPage()
                }
        )
    }

}
