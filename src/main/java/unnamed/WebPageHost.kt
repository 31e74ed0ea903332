package unnamed

/**
 * A screen that hosts a web page: it tells whether the page can still take calls and whether it is
 * laid out immersively (drawn under the status bar).
 */
interface WebPageHost {
    fun isActive(): Boolean

    fun isSetImmersive(): Boolean
}
