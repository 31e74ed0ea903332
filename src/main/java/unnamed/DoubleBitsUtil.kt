@file:JvmName("DoubleBitsUtil")

package unnamed

/**
 * Combine two 27-bit value into a [Double] dense in `0.0 (inclusive) .. 1.0 (exclusive)` range.
 * This is done by placing first 26 bits from [hi26] into high bits of mantissa, and using [low27] as low bits.
 */
fun fromHighLowBits(hi26: Int, low27: Int): Double =
    ((hi26.toLong() shl 27) + low27) * (1.0 / (1L shl 53))
