/*
 * Adapts a buffered input stream to a byte iterator by reading one byte ahead. Both hasNext and
 * nextByte call peek first. peek reads only when no byte is pending and the stream has not ended,
 * so repeated hasNext calls consume nothing extra.
 */
package unnamed

import java.io.BufferedInputStream
import java.util.NoSuchElementException

internal class ByteStreamIterator(private val stream: BufferedInputStream) : ByteIterator() {
    private var hasPeeked: Boolean = false

    private var endOfStream: Boolean = false

    private var nextByte: Int = INVALID_BYTE


    private fun peek() {
        if (!hasPeeked && !endOfStream) {
            nextByte = stream.read()
            hasPeeked = true
            // read returns -1 at the end of the stream, which sets endOfStream for good, so the
            // stream is never read again.
            endOfStream = nextByte == EOS
        }
    }

    override fun hasNext(): Boolean {
        peek()
        return !endOfStream
    }

    override fun nextByte(): Byte {
        peek()
        if (endOfStream) {
            throw NoSuchElementException("Input stream is over.")
        }
        val b = nextByte.toByte()
        // Clearing the flag lets the next peek read a fresh byte; without it, every later call
        // would return this same byte.
        hasPeeked = false
        return b
    }

    companion object {
        private const val INVALID_BYTE = -1
        private const val EOS = -1
    }
}
