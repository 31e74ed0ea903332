package unnamed

import java.util.ArrayList

/**
 * Contract between the give home screen and whoever drives it.
 */
interface GiveHomeContract {

    interface GiveHomeView : BaseView {

        fun showBanner(banners: ArrayList<Any>?)

        fun showDueReminderView(dueReminders: String?)

        fun hideDueReminderView()

        fun loadBgImage(bgImageUrl: String?)

        fun showPoint(title: String?, point: String?, isLoadPoint: Boolean,
                      assetExchangeUrl: String?, expireInfo: String?)

        fun showCardsAndApps(cardsAndAppsList: MutableList<Any>)


        fun showFeeDes(feeSummaryUrl: String?)

        fun initSomeView(zoneListIsEmpty: Boolean)

        fun resetFloor()

        fun notifyShowAll()

        fun onRefreshComplete()

        fun enterPointDetail(detailsUrl: String)

    }

    interface GiveIntegralListener {

        /**
         * isLoadPoint and isGetOnlyCredit default to false, so passing only isNeedLoading turns
         * both off.
         */
        fun obtainGiveIntegral(isNeedLoading: Boolean, isLoadPoint: Boolean = false, isGetOnlyCredit: Boolean = false)
    }

}
