/*
 * Adds a secondary sort key. The base comparator decides first, and only ties fall back to
 * comparing the keySelector results, where compareValues orders null before non-null.
 */
package unnamed

class ThenByComparator<T>(
    private val comparator: Comparator<T>,
    private val keySelector: UnaryFunction<T, Comparable<*>>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousCompare = comparator.compare(a, b)
        return if (previousCompare != 0) previousCompare else compareValues(
            keySelector.invoke(
                a
            ), keySelector.invoke(b)
        )
    }
}
