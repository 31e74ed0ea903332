package unnamed

/**
 * Called only inside require's lazy message lambda, so the string is built only when the check
 * fails.
 */
fun checkRangeMessage(from: Any, until: Any): String =
    "Random range is empty: [$from, $until)."

/**
 * Throws IllegalArgumentException unless until > from. Equal bounds form an empty half-open range,
 * and NaN fails too.
 */
fun checkRangeDouble(from: Double, until: Double) {
    require(until > from) { checkRangeMessage(from, until) }
}

fun checkRangeInt(from: Int, until: Int) {
    require(until > from) { checkRangeMessage(from, until) }
}

fun checkRangeLong(from: Long, until: Long) {
    require(until > from) { checkRangeMessage(from, until) }
}

/**
 * For a positive value this gives the index of the highest set bit: 8 and 10 both give 3, while 0
 * gives -1.
 */
internal fun floorLog2(value: Int) =
    31 - Integer.numberOfLeadingZeros(value)

/**
 * Returns the [bitCount] highest bits of this value shifted down to the lowest positions,
 * or 0 when [bitCount] is 0.
 */
internal fun Int.lowestBitsMask(bitCount: Int): Int =
    this.ushr(32 - bitCount) and (-bitCount shr 31)
