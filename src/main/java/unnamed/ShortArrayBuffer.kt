/*
 * Fixed-size buffer backed by a zero-filled ShortArray of the given size.
 */
package unnamed

public class ShortArrayBuffer(
    size: Int
) : FixedSizeBuffer<ShortArray>(size) {

    val buffer: ShortArray = ShortArray(size)

}
