/*
 * Supplies a fresh iterator over the same float array on each call.
 */
package unnamed

private class FloatArrayIteratorFactory(private val elements: FloatArray) : Function0<Iterator<Float>> {
    override fun invoke(): Iterator<Float> = elements.iterator()
}
