package unnamed

/**
 * A sequence over the values of the given float array.
 */
public class FloatArrayIterable(
    val values: FloatArray
) : ValueSequence<Float> {
    /**
     * Iteration goes to ArrayIterators over the array passed in. The array is not copied here.
     */
    override fun iterator(): Iterator<Float> = ArrayIterators.iterator(values)
}
