/*
 * A zero-argument function that returns a new iterator over the wrapped IntArray on each call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class IntArrayIterable(

    val values: IntArray
) : Lambda<Iterator<Int>>(0), () -> Iterator<Int> {

    override operator fun invoke(): Iterator<Int> {
        return values.iterator()
    }
}
