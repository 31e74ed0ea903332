package unnamed

/**
 * What the floating tab bar of one page needs: each tab's span and the span of all tab cells.
 * Positions count from the tab layout card (position 0), so the first tab cell is at 1; upper
 * bounds are exclusive.
 */
class TabPageData(val pageName: String, val tabInfo: TabInfo, val cellRange: IndexRange<Int>) {

    class TabInfo(val tabs: List<TabSpan>)

    class TabSpan(private val startIndex: Int, private val endIndex: Int) {
        fun getStartIndex(): Int = startIndex

        fun getEndIndex(): Int = endIndex
    }

    companion object {
        /**
         * Id of the card holding the page's tab layout cell.
         */
        fun cardId(pageName: String): String = "tab_layout_card_$pageName"
    }
}
