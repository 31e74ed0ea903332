/*
 * Presents a BooleanArray as a random-access list of Boolean. Size, element access and searches
 * all read the stored array directly, with no separate copy kept.
 */
package unnamed

import java.util.RandomAccess

class BooleanArrayList(val elements: BooleanArray) : AbstractCollectionBase<Boolean>(), RandomAccess {
    override val size: Int get() = elements.size
    override fun isEmpty(): Boolean = elements.isEmpty()
    override fun contains(element: Boolean): Boolean = containsElement(element)
    override fun get(index: Int): Boolean = elements[index]
    override fun indexOf(element: Boolean): Int = indexOfElement(element)
    override fun lastIndexOf(element: Boolean): Int = lastIndexOfElement(element)

    /**
     * Searches are linear scans over the array. indexOf and lastIndexOf return -1 when the value
     * is absent.
     */
    fun containsElement(element: Boolean) = elements.contains(element)
    fun indexOfElement(element: Boolean) = elements.indexOf(element)
    fun lastIndexOfElement(element: Boolean) = elements.lastIndexOf(element)
}
