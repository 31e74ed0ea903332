package unnamed

/**
 * Rounds this value to the nearest [Int]; NaN is rejected.
 */
fun Float.roundToInt(): Int {
    // Math.round would turn NaN into 0 silently.
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}

/**
 * Rounds this value to the nearest [Long]; NaN is rejected.
 */
fun Double.roundToLong(): Long {
    // Math.round would turn NaN into 0 silently.
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}
