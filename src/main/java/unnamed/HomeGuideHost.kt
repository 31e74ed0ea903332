package unnamed

/**
 * The screen that hosts the home page's guides: a guide shows only while the host allows it.
 */
interface HomeGuideHost {
    fun canShowHomeGuide(): Boolean
}
