/*
 * Function returning a fresh iterator over the wrapped boolean array each call.
 */
package unnamed

internal class BooleanArrayIteratorFactory(private val array: BooleanArray) : Function0<Iterator<Boolean>> {
    override fun invoke(): Iterator<Boolean> = array.iterator()
}
