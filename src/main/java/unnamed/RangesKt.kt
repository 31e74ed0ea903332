/*
 * Top-level shortcuts that forward each min, max, clamp and progression call unchanged to
 * RangeOperations, so callers can use them as plain or infix functions.
 */
package unnamed

public fun smallerFloat(a: Float, b: Float): Float = RangeOperations.smallerFloat(a, b)

public fun smallerInt(a: Int, b: Int): Int = RangeOperations.smallerInt(a, b)

public fun smallerLong(a: Long, b: Long): Long = RangeOperations.smallerLong(a, b)

public fun largerFloat(a: Float, b: Float): Float = RangeOperations.largerFloat(a, b)

public fun largerInt(a: Int, b: Int): Int = RangeOperations.largerInt(a, b)

public fun largerLong(a: Long, b: Long): Long = RangeOperations.largerLong(a, b)

public fun clampInt(a: Int, b: Int, c: Int): Int = RangeOperations.clampInt(a, b, c)

public fun clampLong(a: Long, b: Long, c: Long): Long = RangeOperations.clampLong(a, b, c)

/**
 * For example, 0 untilRange 5 calls RangeOperations.untilRange(0, 5).
 */
public infix fun Int.untilRange(to: Int): IntProgression = RangeOperations.untilRange(this, to)

public infix fun IntProgression.step(step: Int): IntProgression = RangeOperations.step(this, step)

public infix fun Int.downToRange(start: Int): IntRange2 = RangeOperations.downToRange(this, start)
