/*
 * Holds the last home icon response in memory. refreshThemes keeps its welfare data and one header
 * theme per page type, replacing all earlier state, and getTheme reads a theme by that type.
 */
package unnamed

import com.fenlarex.mine.entities.resp.Header
import com.fenlarex.mine.entities.resp.HomeIconResponse
import com.fenlarex.mine.entities.resp.Page
import com.fenlarex.mine.entities.resp.WelfareData

import java.util.HashMap

object HomeThemeCache {
    data class HeaderTheme(
        val header: Header? = null,
        val hasCustomized: Boolean = false,
    ) {
        val hasBgColor: Boolean
            get() = !header?.bgColor.isNullOrEmpty()
    }

    var welfareData: WelfareData? = null
        private set

    private val headerThemes = HashMap<String, HeaderTheme>()

    fun refreshThemes(data: HomeIconResponse?) {
        welfareData = data?.myWelfare
        // Because the map is cleared first, a null response leaves no themes.
        headerThemes.clear()
        // Pages with a null type are skipped, and when types repeat the last page wins.
        data?.pages?.forEach { page: Page ->
            page.type?.let { type ->
                headerThemes[type] = HeaderTheme(
                    header = page.header,
                    hasCustomized = data.hasCustomized(page)
                )
            }
        }
    }

    fun getTheme(type: String): HeaderTheme? {
        return headerThemes[type]
    }
}
