package unnamed

/**
 * Both bounds are inclusive. When start is above endInclusive, the range is empty and contains is
 * always false.
 */
interface ClosedRange<T : Comparable<T>> {
    val endInclusive: T

    val start: T

    /**
     * Checks whether the specified [value] belongs to this range.
     */
    operator fun contains(value: T): Boolean = value >= start && value.compareTo(endInclusive) <= 0

    /**
     * Checks whether this range is empty.
     */
    fun isEmpty(): Boolean = start.compareTo(endInclusive) > 0
}
