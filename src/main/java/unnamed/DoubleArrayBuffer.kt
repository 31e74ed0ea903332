/*
 * Pairs a FixedSizeBuffer base of the given size with a DoubleArray of that same length.
 */
package unnamed

class DoubleArrayBuffer(size: Int) : FixedSizeBuffer<DoubleArray>(size) {
    val data: DoubleArray = DoubleArray(size)
}
