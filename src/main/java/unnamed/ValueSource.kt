package unnamed

/**
 * Adds no members beyond those of Flow2.
 */
interface ValueSource<T> : Flow2<T> {}
