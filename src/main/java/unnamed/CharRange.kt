/*
 * A closed range of Char values with step 1, built on CharProgression, whose first and last serve
 * as both bounds.
 */
package unnamed

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1), ClosedRange<Char>, Range<Char> {
    override val start: Char get() = first
    override val endInclusive: Char get() = last

    /**
     * This fails when last is Char.MAX_VALUE, because last + 1 would not fit in a Char; for
     * example, 'a'..'c' gives 'd'.
     */
    override val endExclusive: Char get() {
        if (last == Char.MAX_VALUE) error("Cannot return the exclusive upper bound of a range that includes MAX_VALUE.")
        return last + 1
    }

    override fun isEmpty(): Boolean = first > last

    /**
     * Any two empty ranges are equal whatever their bounds, so hashCode returns -1 for every one
     * of them.
     */
    override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first.code + last.code)

    override fun toString(): String = "$first..$last"

    public companion object {
        /**
         * An empty range of values of type Char.
         */
        public val EMPTY: CharRange = CharRange(Char.MIN_VALUE + 1, Char.MIN_VALUE)
    }
}
