package unnamed

/** Told when a home page's list scrolls its search header away from the top and back. */
interface OnSearchHeaderStickListener {
    fun onLeaveTop()

    fun onReachTop()
}
