package unnamed

/**
 * 额度转积分: the page shows the exchangeable limit, and the presenter loads it and exchanges.
 */
interface LimitExchangePointContract {

    interface LimitExchangePointView : BaseView {
        /** The limit was exchanged into points. */
        fun exchangeLimitSuccess()

        fun exchangeLimitFailed()

        /** The whole exchangeable limit, and the code the exchange request sends back with it. */
        fun setMyAllLimit(balance: Double, externalCode: String)

        fun getAllLimitFailed()
    }

    /** The page's side, under the name the activity implements. */
    interface LimitExchangeView : LimitExchangePointView

    interface Presenter {
        fun exchangePoint(sum: Double, limitId: Int, externalCode: String)

        fun loadAllLimit(limitId: Int)
    }
}
