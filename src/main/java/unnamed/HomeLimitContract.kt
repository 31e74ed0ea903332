/*
 * Presenter and view contracts for a limit screen. The presenter loads a limit by id, with or
 * without page loading, and can jump to details. The view shows the background, title, limit, fee
 * description, apps and due reminder, and reports when a refresh ends.
 */
package unnamed

import com.fenlarex.mine.entities.HomeLimitEntity
import com.fenlarex.mine.entities.ValueEntity

import java.util.ArrayList

interface HomeLimitContract {

    interface Presenter {
        fun jumpToDetail()

        fun loadLimit(limitId: Int, showPageLoading: Boolean)
    }

    interface View : BaseView {
        fun loadBgImage(bgImageUrl: String?)

        fun setPageTitle(title: String)

        fun showLimit(limit: HomeLimitEntity)

        fun showFeeDes(feeSummaryUrl: String)

        fun jumpGiveLimitDetail(detail: String)

        fun showApps(apps: ArrayList<ValueEntity>)
        fun showDueReminderView(dueReminders: String)
        fun hideDueReminderView()
        fun onRefreshComplete()
    }
}
