/*
 * Contract between a give-home screen and its presenter. The view side shows banners, due
 * reminders, points, card and app zones and fee info, and it handles the refresh state. The
 * listener side requests the integral data.
 */
package unnamed

import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import com.fenlarex.mine.entities.GiveIntegralEntity
import java.util.ArrayList

interface GiveHomeContract {

    interface GiveHomeView : BaseView {

        fun showBanner(banners: ArrayList<GiveIntegralEntity.Banner>)

        fun showDueReminderView(dueReminders: String)

        fun hideDueReminderView()

        fun loadBgImage(bgImageUrl: String?)

        fun showPoint(title: String?, point: String, isLoadPoint: Boolean,
                      assetExchangeUrl: String, expireInfo: String?)

        fun showCardsAndApps(cardsAndAppsList: List<MultiAssetAreaRsp.TypeDisplayZone>)


        fun showFeeDes(feeSummaryUrl: String)

        fun initSomeView(zoneListIsEmpty: Boolean)

        fun resetFloor()

        fun notifyShowAll()

        fun onRefreshComplete()

        fun enterPointDetail(detailsUrl: String)

    }

    interface GiveIntegralListener {

        /**
         * Both later flags default to false, so callers can pass only isNeedLoading.
         */
        fun obtainGiveIntegral(isNeedLoading: Boolean, isLoadPoint: Boolean = false, isGetOnlyCredit: Boolean = false)
    }

}
