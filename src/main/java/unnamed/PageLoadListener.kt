package unnamed

/**
 * Told whether a page's first load failed or finished.
 */
interface PageLoadListener {
    fun onLoadPageFailed()

    fun onLoadPageFinished()
}
