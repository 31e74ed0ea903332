package unnamed

/**
 * The search result page was shown (View.VISIBLE) or hidden (View.GONE).
 */
interface SearchVisibilityListener {
    fun onSearchContentChanged(visibility: Int)
}
