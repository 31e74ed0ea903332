package unnamed

/** Told by a child page (CMS or native home page) when its first load finished or failed. */
interface PageLoadListener {

    fun onLoadPageFinished()

    fun onLoadPageFailed()
}
