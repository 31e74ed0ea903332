/*
 * Iterates the sequence through filterIn with a membership test against elements; an empty
 * elements collection returns the sequence unfiltered.
 */
package unnamed

internal class FilteredSequence2<T : Any>(
    private val elements: Iterable<T>,
    private val sequence: Sequence<T>
) : Sequence<T> {

    override fun iterator(): Iterator<T> {
        val elements = this.elements.asCollection()
        if (elements.isEmpty()) {
            return sequence.iterator()
        }
        return sequence.filterIn { elements.contains(it) }.iterator()
    }

}
