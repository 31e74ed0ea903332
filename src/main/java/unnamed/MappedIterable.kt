package unnamed

/**
 * Stores a source and a transform but declares no members of its own.
 */
class MappedIterable<T, R>(
    private val source: Iterable<T>,
    private val transform: (T) -> R
) : KeyedCollection<T, R> {

}
