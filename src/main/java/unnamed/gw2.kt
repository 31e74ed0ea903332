/*
 * An Int closed range with step 1 that also offers an exclusive end; contains compares against
 * first and last directly.
 */
package unnamed

/**
 * 表示整数值的闭区间，即范围内所有满足 [start] <= x <= [endInclusive] 的整数。
 * @constructor 创建一个范围，从开始值（含）到结束值（含）。
 * 可以通过 for 循环对范围中的数字进行迭代。
 */
class gw2(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int>, OpenEndRange<Int> {
    override val endInclusive: Int get() = last
    override val start: Int get() = first

    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal, so gw2(5, 1) equals EMPTY, and hashCode returns -1 for every
     * empty one to match.
     */
    override fun equals(other: Any?): Boolean =
            other is gw2 && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first + last)

    companion object {
        val EMPTY: gw2 = gw2(1, 0)
    }

    /**
     * last + 1 would overflow at Int.MAX_VALUE, so that case throws.
     */
    override val endExclusive: Int
        get() {
            if (last == Int.MAX_VALUE) error("Cannot return the exclusive upper bound of a range that includes MAX_VALUE.")
            return last + 1
        }

    override fun toString(): String = "$first..$last"
}
