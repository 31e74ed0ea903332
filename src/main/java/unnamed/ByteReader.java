/*
 * Reads eight bytes of an array, starting at offset, as one little-endian long; offset + 7 must
 * lie inside the array.
 */
package unnamed;

@Deprecated
public class ByteReader {
    public static long readLongLE(byte[] bytes, int offset) {
        // Masking each byte with 255 keeps negative bytes from sign-extending into the higher
        // bits.
        return (long)bytes[offset] & 255L
                | ((long)bytes[offset + 1] & 255L) << 8
                | ((long)bytes[offset + 2] & 255L) << 16
                | ((long)bytes[offset + 3] & 255L) << 24
                | ((long)bytes[offset + 4] & 255L) << 32
                | ((long)bytes[offset + 5] & 255L) << 40
                | ((long)bytes[offset + 6] & 255L) << 48
                | ((long)bytes[offset + 7] & 255L) << 56;
    }
}
