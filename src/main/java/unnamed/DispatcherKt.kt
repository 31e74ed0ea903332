/*
 * Shared symbol markers, plus conversions between nanoseconds and milliseconds; nanosToMillis
 * truncates, so 1_999_999 gives 1.
 */
package unnamed

internal val REMOVED_TASK = SymbolWrapper("REMOVED_TASK")

internal val CLOSED_EMPTY = SymbolWrapper("CLOSED_EMPTY")

// Nanoseconds to milliseconds
internal fun nanosToMillis(timeNanos: Long): Long = timeNanos / 1_000_000

/**
 * Any millisecond count at or above this would overflow Long when multiplied by 1_000_000.
 */
private val MAX_NANOS = Long.MAX_VALUE / 1_000_000

// Milliseconds to nanoseconds with coercion
internal fun millisToNanos(timeMillis: Long): Long = when {
   timeMillis <= 0 -> 0
   timeMillis >= MAX_NANOS -> Long.MAX_VALUE
   else -> timeMillis * 1_000_000
}
