package unnamed

import com.fenlarex.mine.entities.ECardsEntity

/**
 * 电子卡券: the list page loads pages of cards by since id (a refresh starts from "-1") and marks a
 * card used or unused.
 */
interface ECardsContract {

    interface View : BaseView {
        fun setPageTitle(title: String?)

        fun setEmptyTip(emptyTip: String?)

        /** The first page; cardListNeedRefresh is the status filter the page was asked for. */
        fun showRefreshListData(response: ECardsEntity?, cardListNeedRefresh: Int)

        fun showRefreshListDataError(cardListNeedRefresh: Int)

        /** A further page, appended to the list. */
        fun showLoadListData(response: ECardsEntity?)

        fun showLoadMoreListDataError()

        fun markECardsSuccess(position: Int)

        fun markECardsFail()
    }

    interface Presenter {
        fun loadECards(sinceId: String, pageSize: Int, status: Int)

        fun markECards(ecardsId: Int, status: Int, position: Int)
    }
}
