/*
 * Read-only List view over a LongArray; it keeps the given array reference, so later writes to
 * that array show through.
 */
package unnamed

import java.util.RandomAccess

/**
 * RandomAccess marks get as constant-time indexing straight into the array.
 */
class LongArrayList(private val values: LongArray) : AbstractCollectionBase<Long>(), RandomAccess {

    fun containsValue(element: Long): Boolean = values.contains(element)

    override fun get(index: Int): Long = values[index]

    override val size: Int get() = values.size

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun contains(element: Long): Boolean = containsValue(element)

    fun indexOfValue(element: Long): Int = values.indexOf(element)

    /**
     * Returns -1 when the value is absent, as LongArray.indexOf does.
     */
    override fun indexOf(element: Long): Int = indexOfValue(element)

    fun lastIndexOfValue(element: Long): Int = values.lastIndexOf(element)

    override fun lastIndexOf(element: Long): Int = lastIndexOfValue(element)

}
