package unnamed

/**
 * kotlinx.coroutines' Flow, under the name that this package's callers use.
 */
typealias Flow2<T> = kotlinx.coroutines.flow.Flow<T>
