package unnamed

import com.fenlarex.verify.entity.FreePaymentInfoEntity

/**
 *  <pre>
 *      desc   : 契约类，由多个 interface 组成
 *  </pre>
 */
interface FreePayContract {

    /**
     *  <pre>
     *      desc   : 功能需要用 View ，在这里实现
     *  </pre>
     */
    interface View: BaseView {

        fun showNoticeText(noticeText: String)

        fun showLoading2()

        fun showFreePayInfo(t: FreePaymentInfoEntity)

        /**
         * Closing free payment reports failure and success through separate methods, so a view
         * must handle both outcomes.
         */
        fun closeFreePayFailed()

        fun closeFreePaySuccess()

        fun showErrorUi()

        fun hideLoading()

        fun showCloseDialog()
    }

    /**
     *  <pre>
     *      desc   : 功能需要用 Presenter ，在这里实现
     *  </pre>
     */
    interface Presenter {

        fun loadPaymentInfo()

        /** Opens (toOpen 1) or closes password-free payment up to amount. */
        fun openFreePay(toOpen: Int, amount: String)
    }
}
