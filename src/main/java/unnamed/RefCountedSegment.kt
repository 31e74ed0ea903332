package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal abstract class RefCountedSegment<S : RefCountedSegment<S>>(
    val id: Long,
    prev: S?,
    pointers: Int, // initially, pointers
) : ListNode<S>(prev) {
    /**
     * The pointer count sits above bit 16, and acquire() adds to the low part. For example, 2
     * pointers start at 2 shl 16 = 131072.
     */
    @Volatile
    private var cleanedAndPointers = pointers shl POINTERS_SHIFT

    /**
     * The tail never counts as removed, even when the value equals capacity().
     */
    override val isRemoved: Boolean get() = cleanedAndPointers == capacity() && !isTail

    /**
     * The value of [cleanedAndPointers] at which this segment
     * counts as logically removed when it is not the tail.
     */
    abstract fun capacity(): Int

    /**
     * Increments the lower part of [cleanedAndPointers].
     * If the value reaches [capacity] and
     * this segment is not the tail,
     * it [unlink]s this node.
     */
    fun acquire() {
        if (pointersUpdater.incrementAndGet(this) == capacity() && !isTail) {
            unlink()
        }
    }

    /**
     * Tries to increment the number of pointers if this segment is not logically removed,
     * returns `true` if succeed, or `false` otherwise.
     */
    fun tryAcquire(): Boolean {
        while (true) {
            val value = cleanedAndPointers
            // Once the segment is removed it never gains pointers again. The CAS retries if
            // another thread changed the value first.
            if (value == capacity() && !isTail) return false
            if (pointersUpdater.compareAndSet(this, value, value + POINTERS_INC)) return true
        }
    }

    /**
     * Decrements the number of pointers,
     * returns `true` if the value has reached [capacity]
     * and this segment is not the tail.
     */
    fun release(): Boolean {
        // True means this release brought the segment to its removable value.
        return pointersUpdater.addAndGet(this, -POINTERS_INC) == capacity() && !isTail
    }

    private companion object {
        private val pointersUpdater =
            AtomicIntegerFieldUpdater.newUpdater(RefCountedSegment::class.java, "cleanedAndPointers")
    }
}

private const val POINTERS_SHIFT = 16
/**
 * 65536 adds one pointer and leaves the low 16 bits to acquire().
 */
private const val POINTERS_INC = 1 shl POINTERS_SHIFT
