/*
 * Orders two values by comparing what the selector returns for each, using the given comparator.
 */
package unnamed

internal class SelectorComparator2<T>(
    private val comparator: Comparator<Any?>,
    private val selector: (T) -> Any?
) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = comparator.compare(selector(o1), selector(o2))
}
