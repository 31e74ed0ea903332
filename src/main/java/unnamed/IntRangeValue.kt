/*
 * A closed range of UInt values with step 1 that can also serve as an open-ended range. start and
 * endInclusive read first and last, and the range is empty when first is greater than last. All
 * empty ranges compare equal to each other and hash to -1.
 */
package unnamed

//用于表示 begin end 整数区间
@MustBeDocumented
@SealedMarker
class IntRangeValue(start: UInt, endInclusive: UInt) :
    UnsignedProgression(start, endInclusive, 1), ClosedRange<UInt>, OpenEndRange<UInt> {

    // 获取起始值
    override val start: UInt get() = first

    // 获取结束值
    override val endInclusive: UInt get() = last

    override val endExclusive: UInt
        get() {
            // With last at UInt.MAX_VALUE, last + 1u would wrap around to 0, so the exclusive
            // bound cannot be represented.
            if (last == UInt.MAX_VALUE) error("Cannot return the exclusive upper bound of a range that includes MAX_VALUE.")
            return last + 1u
        }

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean {
        if (other is IntRangeValue) {
            return (isEmpty() && other.isEmpty()) ||
                    (first == other.first && last == other.last)
        }
        return false
    }

    /**
     * For example, 2u..5u hashes to 2 * 31 + 5 = 67.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else first.toInt() * 31 + last.toInt()

    override fun toString(): String = "$first..$last"

    companion object {
        @JvmField
        val EMPTY: IntRangeValue = IntRangeValue(UInt.MAX_VALUE, UInt.MIN_VALUE)
    }
}
