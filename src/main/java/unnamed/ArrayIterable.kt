/*
 * Wraps an array as an Iterable by delegating to its iterator.
 */
package unnamed

internal class ArrayIterable(private val array: Array<out Any>) : Iterable<Any> {
    override fun iterator(): Iterator<Any> = array.iterator()
}
