/*
 * Wraps a byte array as a Sequence, aliased Flow, over its bytes.
 */
package unnamed


import kotlin.sequences.Sequence as Flow
internal class ByteArraySequence(private val bytes: ByteArray) : Flow<Byte> {
    override fun iterator(): Iterator<Byte> = bytes.iterator()
}
