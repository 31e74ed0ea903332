package unnamed

/**
 * `Iterable` that wraps a `ShortArray`.
 */
@w96
internal class ShortArrayIterable(val values: ShortArray): Iterable<Short> {
    /**
     * The array is stored by reference, not copied.
     */
    override fun iterator() = ArrayIterators.iterator(values)
}
