package unnamed

/**
 * Told when a tab page's list scrolls past its threshold (the header switches to its scrolled
 * look) and when it comes back within it. pageKey names the page's header theme, e.g. "mall".
 */
interface ScrollThresholdListener {
    fun onScrolledPastThreshold(pageKey: String, extra: String)

    fun onScrolledBackWithinThreshold(pageKey: String, extra: String)
}
