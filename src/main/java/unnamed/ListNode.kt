package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@Suppress("PrivatePropertyName")
abstract class ListNode<N : ListNode<N>>(prev: N?) {

    // Holds either the next node or the closed marker once the list is closed.
    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _prev: Any? = prev

    fun clearPrev() {
        // lazySet skips the full volatile fence, so other threads may still see the old
        // predecessor for a short while.
        prevUpdater.lazySet(this, null)
    }

    // Walks back over removed nodes to the nearest live predecessor.
    fun findPrevAlive(): ListNode<*>? {
        var prev = getPrev()
        while (prev != null && prev.isRemoved()) {
            prev = prev._prev as ListNode<*>?
        }
        return prev
    }

    fun getNext(): Any? {
        return _next
    }

    fun getPrev(): ListNode<*>? {
        return _prev as ListNode<*>?
    }

    fun nextOrNull(): ListNode<*>? {
        val next = getNext()
        // The closed marker counts as no successor, so a closed node reads as the tail.
        if (next === ListNodeSymbols.closed()) {
            return null
        }
        return next as ListNode<*>?
    }

    // Walks forward over removed nodes to the nearest live successor.
    fun findNextAlive(): ListNode<*> {
        // Both !! assume a live node lies ahead; reaching null or the closed marker throws
        // NullPointerException.
        var next = nextOrNull()!!
        while (next.isRemoved()) {
            next = next.nextOrNull()!!
        }
        return next
    }

    abstract fun isRemoved(): Boolean

    fun isTail(): Boolean {
        return nextOrNull() == null
    }

    // Links the live neighbours to each other, retrying while either of them got removed meanwhile.
    fun unlink() {
        while (true) {
            val prev = findPrevAlive()
            val next = findNextAlive()
            next._prev = prev
            if (prev != null) {
                prev._next = next
            }
            if (next.isRemoved() || (prev != null && prev.isRemoved())) {
                continue
            }
            break
        }
    }

    fun setNextIfNull(value: ListNode<*>): Boolean {
        // Fails if a successor is already linked or the list was closed, since the closed marker
        // is non-null.
        return nextUpdater.compareAndSet(this, null, value)
    }

    companion object {
        /**
         * The field name strings must match the property names, or newUpdater throws when the
         * class initialises.
         */
        @JvmField
        val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_next")

        @JvmField
        val prevUpdater = AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_prev")
    }
}
