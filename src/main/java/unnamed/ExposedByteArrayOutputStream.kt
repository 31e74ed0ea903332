/*
 * Exposes the internal buffer without copying; only the first size() bytes hold written data.
 */
package unnamed

import java.io.ByteArrayOutputStream

private class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray = buf
}
