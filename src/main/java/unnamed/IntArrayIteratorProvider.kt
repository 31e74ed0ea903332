/*
 * Returns an iterator over the held int array each time it is invoked.
 */
package unnamed

private class IntArrayIteratorProvider(
    private val values: IntArray,
) : Function0<Iterator<*>> {
    override fun invoke(): Iterator<*> {
        return IntArrayIterators.iteratorOf(values)
    }
}
