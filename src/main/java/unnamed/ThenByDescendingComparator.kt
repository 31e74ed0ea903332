/*
 * Orders items by the primary comparator and breaks ties by comparing the selected keys in
 * reverse. Passing b's key before a's gives descending order.
 */
package unnamed

class ThenByDescendingComparator<T>(
    private val primaryComparator: Comparator<T>,
    private val secondaryComparator: Comparator<Any?>,
    private val keySelector: (T) -> Any?
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val result = primaryComparator.compare(a, b)
        return if (result != 0) result else secondaryComparator.compare(
            keySelector(b),
            keySelector(a))
    }
}
