/*
 * Lets an IntArray serve as a Kotlin Sequence, yielding its elements in index order.
 */
package unnamed


import kotlin.sequences.Sequence as Flow
class IntArrayAsSequence(private val array: IntArray) : Flow<Int> {
    override fun iterator(): Iterator<Int> = array.iterator()
}
