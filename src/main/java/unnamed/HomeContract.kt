package unnamed

import androidx.fragment.app.FragmentManager
import com.fenlarex.homepage.entites.HomeWelfareInfo

interface HomeContract {

    interface Model

    interface Router

    /**
     * Home screen callbacks: load, refresh and load-more completion, empty and error states, and
     * welfare info rendering.
     */
    interface View2 : BaseView {
        fun onLoadFinished()

        fun setAppsAdapter(appsAdapter: HomeAppsAdapter)

        fun showEmptyView()

        fun showRefreshedView(adapters: List<*>)

        fun onRefreshCompleted(hasMore: Boolean)

        fun onLoadMoreCompleted(hasMore: Boolean)

        fun hasTopicsFloors()

        fun renderWelfareInfo(welfareInfo: HomeWelfareInfo)

        val fragmentManagerForVideoPlay: FragmentManager

        fun showErrorView(t: Throwable)
    }
}
