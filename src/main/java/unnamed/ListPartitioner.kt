package unnamed

/** Splits a list into consecutive pages. */
object ListPartitioner {

    /** [list] cut into pages of [size] items, in order; the last page holds the rest. */
    @JvmStatic
    fun <T> partition(list: List<T>, size: Int): List<List<T>> = list.chunked(size)
}
