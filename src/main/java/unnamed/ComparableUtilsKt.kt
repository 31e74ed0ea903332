/*
 * Exposes a nullable infix compareTo and a comparator, both delegating to NullableComparisons.
 */
package unnamed

public infix fun <T : Comparable<T>> T?.compareTo(other: T?): Int = NullableComparisons.compare(this, other)

public fun naturalOrderComparator(): Comparator<Comparable<*>> = NullableComparisons.naturalOrder()
