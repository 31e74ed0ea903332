/*
 * Exposes a double array as an Iterable of boxed Double values.
 */
package unnamed

class DoubleArrayIterable(
    private val values: DoubleArray
) : Iterable<Double> {
    override fun iterator(): Iterator<Double> = values.iterator()
}
