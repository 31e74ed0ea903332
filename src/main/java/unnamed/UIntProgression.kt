package unnamed

/**
 * A progression of values of type `UInt`.
 *
 * @property first The first element in the progression.
 * @property last The last element in the progression.
 * @property step The step of the progression.
 */
public open class UIntProgression
internal constructor(
    start: UInt,
    endInclusive: UInt,
    step: Int
) : Iterable<UInt> {
    init {
        // A zero step would never advance.
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // Int.MIN_VALUE has no positive negation, and toString negates the step.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val first: UInt = start

    /**
     * The last element in the progression.
     */
    public val last: UInt = getProgressionLastElement(start, endInclusive, step)

    /**
     * The step of the progression.
     */
    public val step: Int = step

    // Iteration runs to last, not to endInclusive.
    final override fun iterator(): Iterator<UInt> = UIntProgressionIterator(first, last, step)

    /**
     * Checks if the progression is empty.
     *
     * Progression with a positive step is empty if its first element is greater than the last element.
     * Progression with a negative step is empty if its first element is less than the last element.
     */
    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    // All empty progressions are equal whatever their bounds. This matches hashCode returning -1
    // for them.
    override fun equals(other: Any?): Boolean =
        other is UIntProgression && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last && step == other.step)

    override fun hashCode(): Int =
        if (isEmpty()) -1
        else (31 * (31 * first.toInt() + last.toInt()) + step)

    // Example: first 10, last 4, step -2 prints "10 downTo 4 step 2".
    override fun toString(): String = if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"

    public companion object
}
