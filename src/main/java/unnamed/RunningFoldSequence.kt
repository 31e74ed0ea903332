/*
 * Yields initial, then each running accumulator. For example, summing 1,2,3 from 0 gives 0,1,3,6,
 * one more value than there are elements.
 */
package unnamed

internal fun <T, R> runningFold(
    initial: R,
    source: IterableSource<T>,
    operation: BinaryFunction<R, T, R>
): Iterator<R> = iterator {
    var accumulator = initial
    yield(accumulator)
    val elements = source.iterator()
    while (elements.hasNext()) {
        val element = elements.next()
        accumulator = operation(accumulator, element)
        yield(accumulator)
    }
}
