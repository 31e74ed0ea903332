package unnamed

/**
 * Sequence that skips the leading elements for which [predicate] returns true
 * and yields all elements from the first one that does not match.
 */
class SkipWhileSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    /**
     * Each call starts a fresh source iterator and a fresh skip.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()

        // -1: leading elements not skipped yet, 1: nextItem is pending, 0: plain iteration
        var skipState: Int = -1
        var nextItem: T? = null

        // Consumes leading matches once; if every element matches, state becomes 0 with the source
        // exhausted.
        private fun skip() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (!predicate(item)) {
                    nextItem = item
                    skipState = 1
                    return
                }
            }
            skipState = 0
        }

        override fun hasNext(): Boolean {
            if (skipState == -1) {
                skip()
            }
            // A pending item counts even when the source iterator is already exhausted.
            return skipState == 1 || iterator.hasNext()
        }

        override fun next(): T {
            if (skipState == -1) {
                skip()
            }
            if (skipState == 1) {
                @Suppress("UNCHECKED_CAST")
                val result = nextItem as T
                // Releases the held item; later calls go straight to the source iterator.
                nextItem = null
                skipState = 0
                return result
            }
            return iterator.next()
        }
    }
}
