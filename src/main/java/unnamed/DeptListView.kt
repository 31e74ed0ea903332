package unnamed

/**
 * A department page's list: its rows (departments, then employees by initial), the first row of
 * each initial, and the counts shown in the footer.
 */
interface DeptListView {
    fun showContent(data: List<Any>, map: Map<Char, SectionIndex>, empSize: Int, deptCount: Int)
    fun showEmptyView()
}
