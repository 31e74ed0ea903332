package unnamed

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fenlarex.R
import com.fenlarex.jalvitro.cms.entity.CmsPageData

/**
 * The header bar of a CMS home page (enterprise name, scan, search and message entries). The bar
 * is built from R.layout.layout_home_header_item and put into [container] at [headerIndex], just
 * below the status-bar spacer given to [attachHeaderView]; it follows the list's scroll offset.
 */
class HeaderHelper(
    private val activity: FragmentActivity,
    private val container: ViewGroup,
    private val trackPageTitle: String,
    private val headerIndex: Int,
    private var headerTheme: HomeThemeCache.HeaderTheme?
) {
    private var statusBarView: View? = null
    private var headerItemView: View? = null
    private var resourceModuleName: String = trackPageTitle

    /**
     * The spacer that keeps the bar below the status bar.
     */
    fun attachHeaderView(view: View) {
        statusBarView = view
    }

    fun init() {
        val itemView = HeaderViewBinder.createHeaderView(activity, container)
        val layoutParams = itemView.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.topMargin = statusBarView?.layoutParams?.height ?: 0
        }
        container.addView(itemView, headerIndex, layoutParams)
        headerItemView = itemView
        bindHeader()
    }

    /**
     * The page's header node names the module its clicks are tracked under; without one the
     * page's track title is used.
     */
    fun bindPageData(pageData: CmsPageData) {
        val moduleName = pageData.header?.optString("resource_module_name")
        resourceModuleName = if (moduleName.isNullOrEmpty()) trackPageTitle else moduleName
        bindHeader()
    }

    fun applyTheme(theme: HomeThemeCache.HeaderTheme?) {
        headerTheme = theme
        bindHeader()
    }

    fun onUnreadMessageChanged() {
        val redIcon = headerItemView?.findViewById<TextView>(R.id.redIcon) ?: return
        HeaderViewBinder.updateRedIcon(redIcon)
    }

    /**
     * offset is the negative scroll distance of the list, so the bar moves up with the content.
     */
    fun onScrollOffset(offset: Int) {
        headerItemView?.translationY = offset.toFloat()
    }

    private fun bindHeader() {
        val itemView = headerItemView ?: return
        HeaderViewBinder.bindHeaderModule(activity, itemView, resourceModuleName, headerTheme)
        HeaderViewBinder.applyHeaderBackground(activity, itemView, Color.TRANSPARENT, headerTheme)
    }
}
