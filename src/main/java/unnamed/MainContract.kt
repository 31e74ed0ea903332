package unnamed

import com.fenlarex.mine.entities.MessageUnreadNumEntity
import com.fenlarex.mine.entities.resp.Page
import com.fenlarex.mine.entities.resp.SurveyDataEntity

interface MainContract {

    interface MainView : BaseView {
        /**
         * The bottom tabs in order. [onlyFourTab] is true when the list is the four built-in
         * tabs; [type] is the load reason passed to loadHomeTabIcon (1001 start, 1002 theme reload).
         */
        fun onTabsLoaded(tabs: List<Page>, onlyFourTab: Boolean, type: Int)

        /** Raises the tab of [type] (the mall's "back to top" icon). */
        fun updateTabImage(type: String, cachePath: String)

        /** Puts the tab of [type] back to its normal checked icon. */
        fun initTabIcon(type: String, bannerUrl: String)

        /** The enterprise's tab bar background image. */
        fun showLaunchImage(url: String)

        fun hideLaunchImage()

        /** The app icon to switch to when the app next goes to the background. */
        fun setPendingUrl(url: String)

        fun setTabBarColor(color: String)

        fun showSurveyPopup(entity: SurveyDataEntity)

        fun onUnreadCountChanged(item: MessageUnreadNumEntity)
    }
}
