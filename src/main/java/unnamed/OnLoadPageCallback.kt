package unnamed

/** DefaultHomeFragment's name for the parent's PageLoadListener. */
typealias OnLoadPageCallback = PageLoadListener
