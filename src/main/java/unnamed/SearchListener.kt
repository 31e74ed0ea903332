package unnamed

/**
 * The search box text changed; keywords is the current text.
 */
fun interface SearchListener {
    fun onSearch(keywords: String)
}
