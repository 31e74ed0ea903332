package unnamed

import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.fenlarex.jalvitro.cms.tab.TabLayoutView

/**
 * Per-page settings of a CMS page. Every page now uses the same floating tab bar look.
 */
object CmsPageConfigs {

    class PageConfig(val pageName: String, val tabDecorator: TabDecorator)

    /**
     * Places the floating tab bar at the top of the list container, over the content.
     */
    open class TabDecorator {
        open fun decorateLayoutParams(layoutParams: FrameLayout.LayoutParams) {
            layoutParams.gravity = Gravity.TOP
        }

        open fun decorateView(view: TabLayoutView) {
            // An opaque background keeps the rows scrolling beneath from showing through.
            view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.white))
        }
    }

    private val defaultDecorator = TabDecorator()

    fun get(pageName: String): PageConfig = PageConfig(pageName, defaultDecorator)
}
