/*
 * Lazily pairs each element with its zero-based index through transform, then yields every item of
 * the iterator that iteratorSelector builds from that result, keeping source order.
 */
package unnamed

internal fun <T, R> IterableSource<T>.flatMapIndexed(
    transform: BinaryFunction<Int, T, R>,
    iteratorSelector: UnaryFunction<R?, Iterator<R?>>
): Iterator<R?> = iterator {
    var index = 0
    val elements = this@flatMapIndexed.iterator()
    while (elements.hasNext()) {
        val element = elements.next()
        val currentIndex = index++
        // The running index wrapped around past Int.MAX_VALUE
        if (currentIndex < 0) {
            throwIndexOverflow()
        }
        val transformed = transform(currentIndex, element)
        yieldAll(iteratorSelector(transformed))
    }
}
