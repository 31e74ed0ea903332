package unnamed

/**
 * A CMS page screen whose background follows the page data's bg_color.
 */
interface PageView {
    fun setPageBgColor(color: String)
}
