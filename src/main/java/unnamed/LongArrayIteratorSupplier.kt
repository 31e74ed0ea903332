/*
 * Supplies a fresh iterator over the wrapped long array on each call.
 */
package unnamed

internal class LongArrayIteratorSupplier(private val values: LongArray) : () -> Iterator<Long> {

    override fun invoke(): Iterator<Long> {
        return values.iterator()
    }

}
