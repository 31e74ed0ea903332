/*
 * Presents a ShortArray as a read-only Collection<UShort>, reading each stored Short as its
 * unsigned bit pattern. Every member delegates to a helper in the companion that takes the array
 * directly. Iteration goes through ReadOnlyShortIterator, which walks the same array by index. The
 * constructor is private.
 */
package unnamed

import java.util.NoSuchElementException

class ReadOnlyUShortCollection private constructor(val storage: ShortArray) :
    Collection<UShort> {

    override val size: Int
        get() {
            return ReadOnlyUShortCollection.sizeOf(storage)
        }

    override fun contains(element: UShort): Boolean =
        containsShort(element.toShort())

    override fun containsAll(elements: Collection<UShort>): Boolean {
        return ReadOnlyUShortCollection.containsAllElements(storage, elements)
    }

    override fun isEmpty(): Boolean = ReadOnlyUShortCollection.isEmptyArray(storage)

    override fun iterator(): Iterator<UShort> {
        return ReadOnlyUShortCollection.iteratorOf(storage)
    }

    override fun equals(other: Any?): Boolean {
        return ReadOnlyUShortCollection.arrayEquals(storage, other)
    }

    override fun hashCode(): Int {
        return ReadOnlyUShortCollection.hashCodeOf(storage)
    }

    override fun toString(): String {
        return ReadOnlyUShortCollection.toStringOf(storage)
    }

    fun containsShort(element: Short) = containsElement(storage, element)

    companion object {
        fun containsElement(ss: ShortArray, element: Short): Boolean {
            return ss.contains(element)
        }

        fun containsAllElements(ss: ShortArray, elements: Collection<*>): Boolean {
            // Any element that is not a UShort makes the result false; an empty collection gives
            // true.
            return elements.all { it is UShort && ss.contains(it.toShort()) }
        }

        fun arrayEquals(ss: ShortArray, other: Any?): Boolean {
            if (other !is ReadOnlyUShortCollection) return false
            // compares array references, not contents
            return ss == other.storage
        }

        fun getElement(ss: ShortArray, index: Int) = ss[index].toUShort()

        fun sizeOf(ss: ShortArray) = ss.size

        fun hashCodeOf(ss: ShortArray) = ss.contentHashCode()

        fun isEmptyArray(ss: ShortArray) = ss.isEmpty()

        fun iteratorOf(ss: ShortArray) = ReadOnlyShortIterator(ss)

        // The label says UShortArray, but contentToString prints the signed Short values, so 65535
        // shows as -1.
        fun toStringOf(ss: ShortArray) = "UShortArray(storage=${ss.contentToString()})"
    }

    class ReadOnlyShortIterator(private val array: ShortArray) : Iterator<UShort> {
        var index = 0

        /**
         * The index advances only after a successful read; reading past the end throws
         * NoSuchElementException carrying the failing index.
         */
        fun nextShort() = if (index >= array.size) throw NoSuchElementException(index.toString()) else array[index++]

        override fun hasNext(): Boolean = index < array.size

        override fun next() = nextShort().toUShort()
    }
}
