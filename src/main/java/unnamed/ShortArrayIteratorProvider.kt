/*
 * Each invocation hands the wrapped ShortArray to ArrayIterators.iterator.
 */
package unnamed

private class ShortArrayIteratorProvider(val values: ShortArray) : Function0<Iterator<Short>> {

    override fun invoke(): Iterator<Short> {
        return ArrayIterators.iterator(values)
    }

}
