/*
 * Wraps a Short as an unsigned 16-bit value; masking with 0xFFFF makes a stored -1 print as 65535
 * and compare above 1.
 */
package unnamed

/**
 * 无符号短整数值，以 [Short] 存储其各个位。
 */
@r43
@g66
@JvmInline
value class gu6 @fy2 @w85 constructor(private val data: Short) :
    Comparable<gu6> {

    override fun compareTo(other: gu6): Int = (data.toInt() and 0xFFFF).compareTo(other.data.toInt() and 0xFFFF)

    override fun toString(): String = (data.toInt() and 0xFFFF).toString()

    companion object

}
