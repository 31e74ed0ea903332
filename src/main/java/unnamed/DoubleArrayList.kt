/*
 * Exposes a DoubleArray as a read-only random-access List<Double> that reads the given array
 * directly, so later writes to the array show through.
 */
package unnamed

import java.util.RandomAccess

class DoubleArrayList(

    val array: DoubleArray

) : AbstractList<kotlin.Double>(), RandomAccess {

    override val size: Int get() = array.size

    override operator fun get(index: Int) : kotlin.Double = array[index]

    override fun isEmpty(): kotlin.Boolean = array.isEmpty()

    override fun contains(element: kotlin.Double) : kotlin.Boolean {
        // Compares bit patterns rather than ==, so NaN matches NaN but 0.0 and -0.0 differ.
        return array.any { it.toBits() == element.toBits() }
    }

    override fun indexOf(element: kotlin.Double) : kotlin.Int  {
        return array.indexOfFirst { it.toBits() == element.toBits() }
    }

    override fun lastIndexOf(element: kotlin.Double) : kotlin.Int  {
        return array.indexOfLast { it.toBits() == element.toBits() }
    }

}
