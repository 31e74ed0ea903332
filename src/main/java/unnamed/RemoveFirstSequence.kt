/*
 * Yields the source sequence minus the first element equal to value.
 */
package unnamed

class RemoveFirstSequence<T : Any>(
    private val source: Sequence<T>, private val value: T
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        // A new flag is made for each iterator, so every pass drops one match.
        var found = false
        return source.filter {
            if (!found && it == value) {
                found = true
                false
            } else {
                true
            }
        }.iterator()
    }
}
