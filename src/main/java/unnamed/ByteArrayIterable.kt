/*
 * Exposes a byte array as an Iterable of Byte by iterating the array itself.
 */
package unnamed

@ClassMarker
public class ByteArrayIterable(
   public val bytes: ByteArray,
) : Iterable<Byte> {
   override fun iterator(): Iterator<Byte> = bytes.iterator()
}
