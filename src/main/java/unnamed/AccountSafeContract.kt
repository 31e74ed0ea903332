package unnamed

import com.fenlarex.mine.entities.AccountSafeEntity

/**
 * 账户与安全契约类
 */
interface AccountSafeContract {

    /** The account and safety page: the loaded groups, or the empty or error page. */
    interface View : BaseView {
        fun showListData(accountSafeEntity: AccountSafeEntity)
        fun showEmptyPage()
        fun showErrorPage()
        fun hideLoading()
    }

    interface Presenter {
        fun loadAccountSafe()
    }
}
