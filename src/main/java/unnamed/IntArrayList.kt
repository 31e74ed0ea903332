/*
 * Read-only List<Int> over an IntArray. size, get and the search methods go straight to the held
 * array, which is not copied, so later writes to it show through. RandomAccess marks indexed
 * access as cheap.
 */
package unnamed

import java.util.RandomAccess

class IntArrayList(
    private val values: IntArray
) : AbstractList<Int>(), RandomAccess {

    override val size: Int
        get() = values.size

    override fun isEmpty(): Boolean = values.isEmpty()

    override operator fun get(index: Int): Int {
        return values[index]
    }

    override operator fun contains(element: Int): Boolean =
        values.contains(element)

    override fun indexOf(element: Int): Int =
        values.indexOf(element)

    override fun lastIndexOf(element: Int): Int =
        values.lastIndexOf(element)

}
