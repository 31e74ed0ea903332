/*
 * A FixedSizeBuffer backed by a FloatArray of the given size, zero-filled at creation.
 */
package unnamed

class FloatArrayBuffer(size: Int) : FixedSizeBuffer<FloatArray>(size) {
    val data: FloatArray = FloatArray(size)
}
