package unnamed

/** The page under a banner floor: its title bar takes the colour of the banner shown. */
interface HomeViewCallback {
    fun updateTitleBgColor(color: Int)
}
