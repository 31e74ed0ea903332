/*
 * Read-only List<UByte> view over the given ByteArray, so later writes to storage show through.
 * Reads convert each byte with toUByte, and searches convert the element back with toByte, so a
 * UByte of 255 matches a stored -1.
 */
package unnamed

import java.util.RandomAccess

class ByteArrayList(val storage: ByteArray): AbstractList<UByte>(), RandomAccess {

    override val size: Int get() = storage.size

    override fun contains(element: UByte): Boolean {
        return storage.contains(element.toByte())
    }

    override fun get(index: Int): UByte {
        return storage[index].toUByte()
    }

    override fun indexOf(element: UByte): Int {
        return storage.indexOf(element.toByte())
    }

    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    override fun lastIndexOf(element: UByte): Int {
        return storage.lastIndexOf(element.toByte())
    }

}
