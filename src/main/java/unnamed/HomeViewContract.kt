/*
 * Groups the home screen contract. HomeView lists the calls through which the background, banners,
 * card and app zones, limit, fee text, notices and refresh completion reach the view. Settle
 * notices and due reminders each come as a show and hide pair. Placeholders holds only an empty
 * nested class.
 */
package unnamed

import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import com.fenlarex.mine.entities.GiveIntegralEntity
import com.fenlarex.mine.entities.HomeLimitEntity

interface HomeViewContract {


    /**
     * The limit page's view: only the background image may be absent.
     */
    interface HomeView : BaseView {

        /**
         * 加载首页背景
         */
        fun loadBgImage(bgImageUrl: String?)

        fun showBanner(banners: ArrayList<GiveIntegralEntity.Banner>)

        fun showCardsAndApps(cardsAndApps: List<MultiAssetAreaRsp.TypeDisplayZone>)

        fun showLimit(limit: HomeLimitEntity, isLoadLimit: Boolean)

        fun showFeeDes(feeSummaryUrl: String)

        fun showSettleChangeNotice(limitDisplayTips: String)

        fun hideSettleChangeNotice()

        fun jumpGiveLimitDetail(detailsUrl: String)

        fun showDueReminderView(dueReminders: String)

        fun hideDueReminderView()

        fun onRefreshComplete()

        /**
         * 初始化部分view
         */
        fun initSomeView(zoneListIsEmpty: Boolean)

        /**
         * 重置楼层
         */
        fun resetFloor()
    }

    interface Placeholders {
        class PlaceholderHolder
    }
}
