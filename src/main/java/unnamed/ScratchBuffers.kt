package unnamed

import java.nio.ByteBuffer
import java.nio.CharBuffer

/**
 * Shared 32-element byte and char arrays, buffers wrapping them, and a [StringBuilder].
 */
@w96
public object ScratchBuffers {
    /**
     * This is a single shared instance. byteBuffer and charBuffer wrap these same arrays, so
     * writes through either the buffer or the array show in the other.
     */
    public val bytes: ByteArray = ByteArray(32)

    public val chars: CharArray = CharArray(32)

    /**
     * Wraps [bytes].
     */
    public val byteBuffer: ByteBuffer = ByteBuffer.wrap(bytes)

    /**
     * Wraps [chars].
     */
    public val charBuffer: CharBuffer = CharBuffer.wrap(chars)

    public val builder: StringBuilder = StringBuilder()
}
