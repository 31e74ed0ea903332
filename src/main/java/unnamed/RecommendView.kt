package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.workplace.adapter.NewsInfoAdapter
import com.fenlarex.workplace.entities.NewList

/**
 * The workplace recommendations page as its presenter drives it: the section adapters or the empty
 * state, the news section's adapter and its tab results, and the end of loading and refreshing.
 */
interface RecommendView : BaseView {

    fun showAdapters(adapters: List<DelegateAdapter.Adapter<*>>)

    fun showEmpty()

    fun attachNewsAdapter(adapter: NewsInfoAdapter)

    fun showNewsList(type: Int, newsInfoList: ArrayList<NewList.NewsInfo>)

    fun hideLoadingPage()

    fun onRefreshCompleted()
}
