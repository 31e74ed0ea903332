package unnamed

// Body of the sequence built by runningReduceIndexed: yields the first element, then every accumulated value.
private suspend fun <S, T : S> SequenceScope<S>.runningReduceIndexedCoroutine(
    source: Sequence<T>,
    operation: (Int, S, T) -> S
): Unit {
    val iterator = source.iterator()
    // An empty source yields nothing.
    if (!iterator.hasNext()) return
    var accumulator: S = iterator.next()
    yield(accumulator)
    var index = 1
    while (iterator.hasNext()) {
        // Indices start at 1 because element 0 seeds the accumulator; a wrap to a negative index
        // throws.
        val current = index++
        if (current < 0) throwIndexOverflow()
        accumulator = operation(current, accumulator, iterator.next())
        yield(accumulator)
    }
}
