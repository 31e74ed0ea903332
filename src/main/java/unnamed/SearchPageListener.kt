/*
 * A callback told whether the search page has become visible or hidden.
 */
package unnamed

interface SearchPageListener {
    fun onSearchPageChanged(isVisible: Boolean)
}
