/*
 * Each invocation returns a new iterator over the same byte array.
 */
package unnamed

internal class ByteIteratorFactory(private val bytes: ByteArray) : () -> Iterator<Byte> {
    override fun invoke(): Iterator<Byte> = bytes.iterator()
}
