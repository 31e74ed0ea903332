/*
 * Each iteration copies the whole source and sorts it naturally; infinite sources never finish.
 */
package unnamed

class SortedSource(val source: Sequence<Comparable<Any?>>) : Sequence<Comparable<Any?>> {
    override operator fun iterator(): Iterator<Comparable<Any?>> {
        val result = source.toMutableList()
        result.sort()
        return result.iterator()
    }
}
