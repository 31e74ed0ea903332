/*
 * Lazily yields only the first source item for each selected key, remembering every key seen for
 * the iterator's lifetime.
 */
package unnamed

private class DistinctByIterator<T, K>(
    private val source: Iterator<T>,
    private val keySelector: (T) -> K
) : AbstractIterator<T>() {
    private val seenKeys: HashSet<K> = HashSet()

    override fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            val key = keySelector(next)
            if (seenKeys.add(key)) {
                setNext(next)
                return
            }
        }
        done()
    }
}
