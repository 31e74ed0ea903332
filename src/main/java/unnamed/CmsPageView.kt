package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.fenlarex.jalvitro.cms.entity.CmsPageData
import com.fenlarex.jalvitro.utils.ColorUtils

/**
 * The page-level part of a CMS screen: applies the loaded page's background colour to the screen
 * (through [PageView] when the screen is one, else to [container]). The floors themselves are
 * rendered by the TangramFragment inside the container.
 */
class CmsPageView(
    private val activity: Activity,
    private val container: ViewGroup,
    private val trackPageTitle: String
) {
    /**
     * May be called off the main thread (the page request maps on io), so the view work is posted.
     */
    fun bindData(pageData: CmsPageData) {
        val bgColor = pageData.bgColor
        if (bgColor.isNullOrEmpty()) {
            return
        }
        container.post {
            if (activity is PageView) {
                activity.setPageBgColor(bgColor)
            } else {
                container.setBackgroundColor(ColorUtils.parseColor(bgColor))
            }
        }
    }
}
