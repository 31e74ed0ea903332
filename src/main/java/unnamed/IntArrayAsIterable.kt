/*
 * Exposes an IntArray as an Iterable<Int>, with iteration handed to ArrayIterators.
 */
package unnamed

class IntArrayAsIterable(private val values: IntArray) : Iterable<Int>, CallbackBase {
    override fun iterator(): Iterator<Int> {
        return ArrayIterators.iterator(values)
    }
}
