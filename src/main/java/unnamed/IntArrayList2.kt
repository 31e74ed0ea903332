/*
 * Exposes an IntArray as a read-only List of UInt. Queries convert UInt to Int with toInt, which
 * keeps the bit pattern, and are answered on the backing array; reads convert back with toUInt.
 * The array is read directly, so later changes to data show through the list.
 */
package unnamed

import java.util.RandomAccess

/**
 * A read-only list of [UInt] values backed by an [IntArray].
 */
class IntArrayList2(val data: IntArray) : AbstractCollectionBase<UInt>(), RandomAccess {
    fun containsInt(element: Int) = data.contains(element)

    fun getInt(index: Int): Int = data[index]

    override operator fun contains(element: UInt): Boolean {
        // For example, 4294967295u becomes Int -1 here, so the same bit pattern matches whichever
        // way it is stored.
        return containsInt(element.toInt())
    }

    fun indexOfInt(element: Int): Int {
        return data.indexOf(element)
    }

    fun lastIndexOfInt(element: Int): Int {
        return data.lastIndexOf(element)
    }


    /**
     * An index outside 0 until size throws from the array access.
     */
    override operator fun get(index: Int): UInt = getInt(index).toUInt()

    override fun indexOf(element: UInt): Int = indexOfInt(element.toInt())

    override fun lastIndexOf(element: UInt): Int = lastIndexOfInt(element.toInt())

    override val size: Int get() = data.size

    override fun isEmpty(): Boolean = data.isEmpty()
}
