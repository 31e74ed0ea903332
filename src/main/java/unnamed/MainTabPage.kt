package unnamed

/**
 * A page shown as one of the main screen's tabs; tapping its tab again brings the page back to its
 * top.
 */
interface MainTabPage {
    fun scrollToTop()
}
