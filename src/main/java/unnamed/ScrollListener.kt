package unnamed

/**
 * Each onScroll call receives a single Char, the letter currently scrolled to.
 */
interface ScrollListener {
    /**
     * 当前滚动到的字母
     *
     * @param currWord 当前字母
     */
    fun onScroll(currWord: Char)
}
