package unnamed

/**
 * A one-argument function, under the name that this package's callers use.
 */
typealias UnaryFunction<T, R> = (T) -> R
