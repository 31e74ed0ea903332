/*
 * Describes an arithmetic progression of unsigned longs with a signed step, iterated from first to
 * last by UnsignedLongProgressionIterator. The last element is computed once from start, end and
 * step, so emptiness, equality and hashing use only first, last and step.
 */
package unnamed

public open class LongProgression
internal constructor(
    start: ULong,
    endInclusive: ULong,
    step: Long
) : Iterable<ULong> {
    init {
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val first: ULong = start

    /**
     * The last element in the progression.
     */
    public val last: ULong = UnsignedProgressionUtil.getProgressionLastElement(start, endInclusive, step)

    /**
     * The step of the progression.
     */
    public val step: Long = step

    final override fun iterator(): Iterator<ULong> = UnsignedLongProgressionIterator(first, last, step)

    /** Checks if the progression is empty. */
    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    // All empty progressions are equal whatever their bounds, so 5..1 step 1 equals 9..2 step 1.
    // For the same reason, hashCode returns -1 for every empty one.
    override fun equals(other: Any?): Boolean =
        other is LongProgression && (this.isEmpty() && other.isEmpty() ||
                this.first == other.first && this.last == other.last && this.step == other.step)

    // Each 64-bit value is folded by xoring its high and low halves, then the three results are
    // combined with multiplier 31.
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (31 * (first xor (first shr 32)).toInt() + (last xor (last shr 32)).toInt()) + (step xor (step ushr 32)).toInt())

    // A negative step prints in downTo form with its magnitude, so step -2 shows as "step 2".
    override fun toString(): String = if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"

    public companion object
}
