/*
 * Implements a closed double range where all empty ranges are equal and hash to -1, which keeps
 * equals and hashCode consistent.
 */
package unnamed

internal class ClosedDoubleRange(
        override val start: Double,
        override val endInclusive: Double
) : ClosedRange<Double> {

    /**
     * Written as a negation so that a NaN bound makes the range empty.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun equals(other: Any?): Boolean =
            other is ClosedDoubleRange && (isEmpty() && other.isEmpty() ||
                    start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
            if (isEmpty())
                -1
            else
                31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
