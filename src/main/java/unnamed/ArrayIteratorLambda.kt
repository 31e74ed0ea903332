package unnamed

/**
 * Supplies an [Iterator] over the array elements.
 */
private class ArrayIteratorLambda(private val values: Array<out Any?>) : () -> Iterator<Any?> {
    /**
     * Each call returns a fresh iterator, so the values can be walked more than once.
     */
    override fun invoke(): Iterator<Any?> {
        return values.iterator()
    }
}
