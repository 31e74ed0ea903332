package unnamed

import androidx.fragment.app.FragmentManager
import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.homepage.entites.HomeWelfareInfo
import com.fenlarex.jalvitro.assistant.entities.response.AiEntryRsp

interface HomeContract {

    interface Model

    /** The native home page's requests: header, first page, next page, AI message read/delete. */
    interface Router {
        fun markMessageRead(messageId: String)

        fun deleteMessage(messageId: String)

        fun loadHeader()

        fun loadMore()

        fun refresh()
    }

    /** The home tab: AI entry, AI tips, search hints and location requests. */
    interface View : BaseView, PageLoadListener, LocationRequester {
        fun showAiEntryView(entryRsp: AiEntryRsp)

        fun showAiTips(isNewAi: Boolean, linkUrl: String?, chatBotUrl: String?, msg: AiEntryRsp.Msg)

        fun showSearchHint(hints: ArrayList<Pair<Int, String>>)

        /** Opens the second floor's page. */
        fun openSecondFloor(url: String)
    }

    interface Presenter {
        fun loadLbsTimeTable()

        fun loadAiEntryWithLocation(scene: Int)

        fun loadAiTags()

        fun markMessageRead(messageId: String)

        fun blockForFamilyAccount(): Boolean

        fun updateMessageClose(messageId: String, isClose: Int)

        fun loadSearchHint()

        /** Asks for the second floor (api/v1/home/second_floor) and opens its page when there is one. */
        fun loadSecondFloor()
    }

    /**
     * Home screen callbacks: load, refresh and load-more completion, empty and error states, and
     * welfare info rendering.
     */
    interface DefaultHomePageView : BaseView {
        fun onLoadFinished()

        fun setAppsAdapter(appsAdapter: HomeAppsAdapter?)

        fun showEmptyView()

        fun showRefreshedView(adapters: List<DelegateAdapter.Adapter<*>>)

        fun onRefreshCompleted(hasMore: Boolean)

        fun onLoadMoreCompleted(hasMore: Boolean)

        fun hasTopicsFloors()

        fun renderWelfareInfo(welfareInfo: HomeWelfareInfo)

        fun getFragmentManagerForVideoPlay(): FragmentManager

        fun showErrorView(t: Throwable?)
    }
}
