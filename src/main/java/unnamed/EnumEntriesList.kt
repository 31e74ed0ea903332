/*
 * Presents an enum's entries array as a read-only list that finds members by ordinal instead of
 * scanning, and serializes through a proxy that carries the array.
 */
package unnamed

import java.io.Serializable
import kotlin.enums.EnumEntriesSerializationProxy

@MustBeDocumented
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractCollectionBase<T>(), EnumList<T>, Serializable {

    private fun writeReplace(): Any {
        return EnumEntriesSerializationProxy(this.entries)
    }

    override fun contains(element: T): Boolean {
        // An element belongs only if the slot at its ordinal holds that same instance; an ordinal
        // past the end gives null and so false.
        return entries.getOrNull(element.ordinal) === element
    }

    override fun get(index: Int): T {
        AbstractCollectionBase.checkElementIndex(index, this.entries.size)
        return this.entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) !== element) {
            return -1
        }
        return ordinal
    }

    /**
     * Entries are distinct, so the first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }

    override val size: Int
        get() = this.entries.size
}
