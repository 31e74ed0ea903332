/*
 * Fixed-size buffer backed by an IntArray of that size, zero-filled.
 */
package unnamed

class IntFixedSizeBuffer(size: Int) : FixedSizeBuffer<IntArray>(size) {
    val array = IntArray(size)
}
