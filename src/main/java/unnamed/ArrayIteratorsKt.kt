/*
 * Returns an ArrayIterator constructed over the given array, typed as a plain Iterator.
 */
package unnamed

fun <T> iterator(array: Array<T>): Iterator<T> {
    return ArrayIterator(array)
}
