/*
 * Groups the view and presenter contracts for a paged red packet history list; the presenter
 * contract declares no members.
 */
package unnamed

import com.fenlarex.jalvitro.gatui.views.EmptyLayout

interface RedPacketHistoryContract {
    interface ListView : BaseView {
        fun getLoadingLayout(): EmptyLayout?

        fun getStatus(): Int

        fun loadingComplete(hasMore: Boolean)

        fun showData(adapter: RedPacketAdapter)
    }

    interface ListPresenter
}
