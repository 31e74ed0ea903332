package unnamed

/**
 * Takes over the page background colour that a CMS page asks for (a colour code such as
 * "#f9f9f9").
 */
interface PageBgColorHost {
    fun setPageBgColor(bgColor: String)
}
