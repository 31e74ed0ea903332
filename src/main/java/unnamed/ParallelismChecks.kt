package unnamed

/**
 * This parallelism value must be a positive number.
 */
internal fun Int.requirePositiveParallelism() {
    // Zero and negative values throw IllegalArgumentException; 1 is the lowest level accepted.
    require(this >= 1) { "Expected positive parallelism level, but got $this" }
}
