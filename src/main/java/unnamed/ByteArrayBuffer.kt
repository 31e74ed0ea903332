/*
 * A fixed-size buffer backed by a byte array of exactly size bytes.
 */
package unnamed

public class ByteArrayBuffer(size: Int) : FixedSizeBuffer<ByteArray>(size) {
    val buffer: ByteArray = ByteArray(size)
}
