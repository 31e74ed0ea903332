/*
 * Segment of a linked chain holding SemaphoreSegmentSize atomic slots. n() reports that size, and
 * q stores takenSymbol in a slot before calling acquire().
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

internal class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) :
    RefCountedSegment<SemaphoreSegment>(id, prev, pointers) {
    val e = AtomicReferenceArray<Any?>(SemaphoreSegmentSize)
    override fun n(): Int = SemaphoreSegmentSize
    fun q(index: Int) {
        val takenSymbol = takenSymbol
        e[index] = takenSymbol
        acquire()
    }

    override fun toString(): String = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
