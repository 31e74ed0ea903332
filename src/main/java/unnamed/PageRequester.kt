package unnamed

/**
 * A page that can be asked to load its data again, e.g. when its tab is tapped once more.
 */
interface PageRequester {
    fun loadData()
}
