package unnamed

import android.text.TextUtils
import com.fenlarex.jalvitro.common.activity.BaseActivity

/**
 * Reports a page view when a page is opened with a new intent (a web container loading another url).
 */
object PageTracker {
    @JvmStatic
    fun track(activity: BaseActivity) {
        val title = activity.trackPageTitle
        if (!TextUtils.isEmpty(title)) {
            EventPoster.trackPage(activity, title, activity.registerPageProperties())
        }
    }
}
