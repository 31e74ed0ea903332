package unnamed

/**
 * Tab data by page name, written when a page's tab layout floor is parsed. A page without one
 * gets an empty entry: no tabs and an empty cell range.
 */
object TabDataRegistry {
    private val pages = HashMap<String, TabPageData>()

    @Synchronized
    fun register(pageName: String, data: TabPageData) {
        pages[pageName] = data
    }

    @Synchronized
    fun get(pageName: String): TabPageData {
        return pages[pageName] ?: TabPageData(pageName, TabPageData.TabInfo(emptyList()), IndexRange(0, 0))
    }
}
