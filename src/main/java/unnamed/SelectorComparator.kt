/*
 * Orders items by the value selector returns, placing null values before non-null ones.
 */
package unnamed

class SelectorComparator<T>(private val selector: (T) -> Comparable<*>?) :
    Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValuesBy(o1, o2) { selector(it) }
}
