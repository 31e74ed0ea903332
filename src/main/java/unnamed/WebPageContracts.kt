/*
 * Defines two contracts for a JSON-driven list page. The view receives refresh, load-more, list,
 * error and empty results, plus title, background, header and tab setup. The host handles
 * scrolling to the top and the tracking page name.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

class WebPageContracts {
    interface WebPageView : BaseView {
        fun onRefreshCompleted(canLoadMore: Boolean)
        fun onLoadMoreCompleted(hasMore: Boolean)
        fun showErrorView(throwable: Throwable)
        fun showEmptyView()
        fun onListLoaded(
            jsonArray: JSONArray?,
            scrollToTop: Boolean,
        )
        fun onDataLoaded(data: JSONArray)
        fun setPageTitle(title: String?)
        fun setPageBgColor(bgColor: String?)

        fun onFixJsonLoaded(fixJSONObject: JSONObject?)

        /**
         * 是否包含tab
         */
        fun onTabLayoutLoaded(hasTabLayoutItems : Boolean?, pageName : String)

        fun setHeaderImage(imageUrl : String)
    }

    interface WebPageHost {
        fun scrollToTop(scrollToTop : Boolean)

        fun setTrackPageName(trackPageName : String)
    }
}
