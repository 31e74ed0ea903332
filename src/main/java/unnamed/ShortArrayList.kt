/*
 * Presents a ShortArray as a read-only random-access list of UnsignedShort values, reading
 * straight from the given array. Lookups accept only UnsignedShort elements and compare their raw
 * data; get wraps the stored short on each read.
 */
package unnamed

import java.util.RandomAccess

class ShortArrayList(
    @JvmField
    val array: ShortArray
) : AbstractCollectionBase(), RandomAccess {
    override val size: Int
        get() = array.sizeOf()

    override fun isEmpty(): Boolean {
        return array.isEmptyArray()
    }

    override fun contains(element: Any?): Boolean {
        // Any other type, including a plain Short, is never found.
        if (element !is UnsignedShort) return false
        return array.containsElement(element.data)
    }

    override fun indexOf(element: Any?): Int {
        if (element !is UnsignedShort) return -1
        return array.indexOfElement(element.data)
    }

    override fun lastIndexOf(element: Any?): Int {
        if (element !is UnsignedShort) return -1
        return array.lastIndexOfElement(element.data)
    }

    override fun get(index: Int): UnsignedShort {
        val element = array.getElement(index)
        return element.toUnsignedShort()
    }
}
