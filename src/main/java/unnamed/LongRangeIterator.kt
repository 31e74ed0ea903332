package unnamed

import java.util.NoSuchElementException

/**
 *  按步长从 first 遍历到 last 的 Long 迭代器。
 */
class LongRangeIterator(first: Long, private val last: Long, private val step: Long) : LongIterator() {
    /**
     * An empty range makes this false at once, for example first 5, last 1, step 1.
     */
    private var hasNextFlag = if (step > 0) first <= last else first >= last // 是否还有下一个值
    private var nextValue = if (hasNextFlag) first else last // 下一个要返回的值
    override fun hasNext(): Boolean = hasNextFlag

    override fun nextLong(): Long {
        val value = nextValue
        // Iteration ends only when the value equals last, so last must be reachable from first in
        // whole steps. For example, 1, 5, 2 yields 1, 3, 5. For an empty range nextValue is
        // already last with the flag false, so the first call throws.
        if (value == last) {
            if (!hasNextFlag) throw NoSuchElementException()
            hasNextFlag = false
        } else {
            nextValue += step
        }
        return value
    }
}
