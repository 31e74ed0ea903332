package unnamed

@g66
@z47
public interface Range<T : Comparable<T>> {
    /**
     * The minimum value in the range.
     */
    public val start: T

    /**
     * The end bound of the range.
     */
    public val endInclusive2: T

    /**
     * Checks whether the range is empty.
     */
    public fun isEmpty(): Boolean = start > endInclusive2
}
