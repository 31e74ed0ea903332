package unnamed

/**
 * The search box hints last fetched for the home header, as (tag, text) pairs: tag 1 is a
 * configured title, tag 2 a default hint. Kept in memory for the running app.
 */
object SearchHintCache {

    @Volatile
    private var hints: ArrayList<Pair<Int, String>>? = null

    @JvmStatic
    fun save(hints: List<Pair<Int, String>>) {
        this.hints = ArrayList(hints)
    }

    /** The saved hints, or null when none were fetched yet. */
    @JvmStatic
    fun getHints(): ArrayList<Pair<Int, String>>? = hints?.let { ArrayList(it) }
}
