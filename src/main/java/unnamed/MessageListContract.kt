/*
 * Groups the contract for a paged message list. Marker lists the user actions, and MessageListView
 * the display updates for full, appended and single-item lists, plus empty and error states.
 */
package unnamed

import com.fenlarex.message.entities.MsgListItem

class MessageListContract {
    interface Marker {
        fun loadMore()
        fun openItem(item: MsgListItem, position: Int)
        fun refresh()
        fun markAllAsRead()
    }

    /**
     * Makes the List parameters appear to Java as List<MsgListItem>, without wildcards.
     */
    @JvmSuppressWildcards
    interface MessageListView: BaseView {
       fun showList(data:List<MsgListItem>)

        fun updateItem(t: MsgListItem, position: Int)

        fun setLoadMoreEnabled(canLoadMore: Boolean)

        fun appendList(data:List<MsgListItem>)

        fun hideLoading()

        fun onRefreshCompleted(canLoadMore: Boolean)

        fun showEmptyView()

        fun showErrorView(throwable:Throwable)
    }
}
