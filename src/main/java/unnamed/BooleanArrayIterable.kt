package unnamed

/** An [Iterable] over boolean arrays. */
internal class BooleanArrayIterable(private val array: BooleanArray) : Iterable<Boolean> {
    /**
     * Lets a BooleanArray be used wherever an Iterable of Boolean is expected.
     */
    override fun iterator(): Iterator<Boolean> = ArrayIterators.booleanIterator(array)
}
