/*
 * Presents a FloatArray as a read-only random-access collection that reads straight from the held
 * array.
 */
package unnamed

import java.util.RandomAccess

/**
 *
 * A Collection-like wrapper of an `FloatArray`.
 *
 * This class should only be used internally.
 */
private class FloatArrayList(val values: FloatArray) : AbstractCollectionBase<Float>(), RandomAccess {
    override fun get(index: Int): Float = values[index]

    override fun contains(element: Float): Boolean {
        // Compares by bit pattern, unlike ==, so NaN matches NaN while 0.0f and -0.0f do not
        // match.
        return values.any { it.toBits() == element.toBits() }
    }

    override fun indexOf(element: Float): Int {
        for (index in values.indices) {
            if (values[index].toBits() == element.toBits()) {
                return index
            }
        }
        // Returns -1 when no element has the same bits.
        return -1
    }

    override val size: Int
        get() = values.size

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun lastIndexOf(element: Float): Int {
        // Scans from the end, so the highest matching index is returned; with values 1, 2, 1,
        // searching for 1 gives 2.
        for (index in values.indices.reversed()) {
            if (values[index].toBits() == element.toBits()) {
                return index
            }
        }
        return -1
    }

}
