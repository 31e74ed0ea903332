/*
 * Half-open range from start up to, but not including, endExclusive.
 */
package unnamed

internal open class OpenEndRange<T : Comparable<T>>(override val start: T, override val endExclusive: T) : OpenBoundedRange<T> {

    override fun equals(other: Any?): Boolean {
        if (other !is OpenEndRange<*>) return false
        if (isEmpty() && other.isEmpty()) return true // both are empty
        return this.start == other.start && this.endExclusive == other.endExclusive
    }

    override fun hashCode(): Int {
        // Matches equals: every empty range hashes to -1 whatever its bounds, so empty ranges that
        // compare equal also hash alike.
        if (isEmpty()) return -1
        return 31 * start.hashCode() + endExclusive.hashCode()
    }

    override fun toString(): String = "$start..<$endExclusive"
}
