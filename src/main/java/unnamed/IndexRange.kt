package unnamed

/**
 * A pair of bounds. Callers decide whether upper is inclusive; the tab ranges use it as exclusive.
 */
data class IndexRange<T : Comparable<T>>(val lower: T, val upper: T)
