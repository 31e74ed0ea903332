package unnamed

import com.fenlarex.mine.entities.HomeLimitEntity

interface HomeViewContract {


    /**
     * Most parameters are nullable, so implementations must handle absent image, banner, card,
     * limit and text data.
     */
    interface HomeView : BaseView {

        /**
         * 加载首页背景
         */
        fun loadBgImage(bgImageUrl: String?)

        /**
         * ArrayList<*> and List<*> leave element types unchecked, so implementations must cast the
         * elements themselves.
         */
        fun showBanner(banners: ArrayList<*>?)

        fun showCardsAndApps(cardsAndApps: List<*>?)

        fun showLimit(limit: HomeLimitEntity?, isLoadLimit: Boolean)

        fun showFeeDes(feeSummaryUrl: String?)

        fun showSettleChangeNotice(limitDisplayTips: String?)

        fun hideSettleChangeNotice()

        fun jumpGiveLimitDetail(detailsUrl: String?)

        fun showDueReminderView(dueReminders: String?)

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
