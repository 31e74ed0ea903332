package unnamed

/**
 * Builds the body of a sequence that yields the first element of [source] and then each result of
 * applying [operation] to the previous result and the next element of [source].
 */
internal fun <T> runningReduceBuilder(
    source: Sequence<T>,
    operation: (T, T) -> T
): suspend SequenceScope<T>.() -> Unit = {
    val iterator = source.iterator()
    // An empty source yields nothing
    if (iterator.hasNext()) {
        // The first element is yielded unchanged, so a single-element source never calls
        // operation.
        var accumulator = iterator.next()
        yield(accumulator)
        while (iterator.hasNext()) {
            // For 1, 2, 3 with addition this yields 1, 3, 6.
            accumulator = operation(accumulator, iterator.next())
            yield(accumulator)
        }
    }
}
