package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.home.callback.ILoadHomeData
import com.fenlarex.homepage.entites.HomeAppsInfo
import com.fenlarex.homepage.entites.HomeFloorsInfo
import io.reactivex.Observable

/**
 * The enterprise template home pages (the container page and its default template, the Df and the
 * Zx templates): each shows the apps and the floors of api/v1/home/apps and api/v1/home/floors.
 */
interface HomePageContract {

    interface Model {
        fun loadApps(): Observable<HomeAppsInfo>

        fun loadFloors(): Observable<HomeFloorsInfo>
    }

    interface Presenter {
        /** Loads the apps and the floors and hands the page their adapters. */
        fun loadHomeData()

        /** The page is shown again. */
        fun onStart()
    }

    /** What every template shows: the floors' adapters, the empty and the error state. */
    interface PageView : BaseView, ILoadHomeData, RecyclerViewHost {
        fun showRefreshedView(adapters: List<DelegateAdapter.Adapter<*>>)

        fun showEmptyView()

        fun showErrorView(t: Throwable?)

        fun onLoadFinished()
    }

    /** The container page (HomeContainerFragment). */
    interface View : PageView {
        fun onRefreshCompleted()

        fun setAppsAdapter(adapter: HomeAppsAdapter?)

        fun setOnSearchHeaderStickListener(listener: OnSearchHeaderStickListener?)

        fun setMessageChangeListener(listener: MessageChangedListener?)

        fun hasTopicsFloors()
    }

    /** The Df template: its header takes the colour of the banner shown. */
    interface HomePageView : PageView, HomeViewCallback {
        fun onRefreshFinished()

        fun setAppsAdapter(appsAdapter: HomeAppsAdapter)

        fun setMessageChangeListener(listener: MessageChangedListener)

        fun onBannerVisibilityChanged(hasBanner: Boolean)
    }

    /** The Zx template. */
    interface ZxView : PageView {
        fun onRefreshComplete()

        fun setAppsAdapter(appsAdapter: HomeAppsAdapter)
    }
}
