/*
 * Subtracts two Long time readings into a Duration. Readings of Long.MAX_VALUE or Long.MIN_VALUE
 * count as infinite, and overflowing differences are either rebuilt in milliseconds or saturated
 * to infinity.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private fun infiniteOf(positive: Long): Duration =
    if (positive < 0) -Duration.INFINITE
    else Duration.INFINITE

private fun saturatingMinus(duration: Long, other: Long, unit: DurationUnit): Duration {
    // Overflow happened only if result's sign differs from duration's while matching other's.
    val result = duration - other
    // 减法溢出
    return if (((duration xor result) and (other xor result).inv()) < 0) {
        // For units finer than milliseconds, whole milliseconds and remainders are subtracted
        // separately. With nanoseconds, unitsInMilli is 1,000,000. Otherwise the wrapped result
        // has the wrong sign, so its negated infinity points the true direction.
        if (unit < DurationUnit.MILLISECONDS) {
            val unitsInMilli = convertDurationUnit(1L, DurationUnit.MILLISECONDS, unit)
            val differenceInMillis = duration / unitsInMilli - other / unitsInMilli
            val fraction = duration % unitsInMilli - other % unitsInMilli
            differenceInMillis.toDuration(DurationUnit.MILLISECONDS) + fraction.toDuration(unit)
        } else {
            -infiniteOf(result)
        }
    } else {
        result.toDuration(unit)
    }
}

// 值为 Long.MAX_VALUE 或 Long.MIN_VALUE 时视为无穷
internal fun durationBetween(origin: Long, target: Long, unit: DurationUnit): Duration = when {
    ((target - 1L) or 1L) == Long.MAX_VALUE -> if (origin == target) Duration.ZERO else -infiniteOf(target)
    ((origin - 1L) or 1L) == Long.MAX_VALUE -> infiniteOf(origin)
    else -> saturatingMinus(origin, target, unit)
}
