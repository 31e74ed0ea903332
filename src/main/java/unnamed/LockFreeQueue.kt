package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.jvm.Volatile

/**
 * Segmented queue. _cur points at the segment in use and is only ever moved forward to cur.next()
 * by CAS.
 */
public open class LockFreeQueue<E>(singleConsumer: Boolean) {

    public companion object {
        // 原子更新 _cur 的更新器
        @JvmField
        public val currentUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeQueue::class.java,
            Any::class.java,
            "_cur"
        )
    }

    @Volatile
    private var _cur: Any = QueueSegment<E>(8, singleConsumer)

    /**
     * Loops until the current segment returns 0 (accepted, true) or 2 (false). On 1 it moves _cur
     * past the segment and tries again. A failed CAS means another thread already moved it, so
     * retrying is enough.
     */
    public fun offer(element: E): Boolean {
        // 写入循环，cur 是地址，cur.next 是新地址
        while (true) {
            val cur = _cur as QueueSegment<E>
            when(cur.addLast(element)) {
                0 -> return true
                1 -> {
                    // CAS，将当前的地址设置为 cur.next
                    currentUpdater.compareAndSet(this, cur, cur.next())
                }
                2 -> return false
                else -> continue
            }
        }
    }

    /**
     * Closes the segment _cur points at; while that segment is being moved past (close returns
     * false), _cur is advanced and the next one is closed.
     */
    public fun close(){
        while(true) {
            val cur = _cur as QueueSegment<E>
            if (cur.close()) {
                return
            }
            currentUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    /**
     * Counts only the segment _cur points at.
     */
    public fun getSize(): Int {
        return (_cur as QueueSegment<E>).count()
    }

    /**
     * Returns the first result that is not EMPTY_MARKER. On the marker it moves past this segment
     * and polls again.
     */
    public fun poll(): Any? {
        while(true) {
            val cur = _cur as QueueSegment<E>
            val result = cur.poll()
            if (result !== QueueSegment.EMPTY_MARKER) {
                return result
            }
            currentUpdater.compareAndSet(this, cur, cur.next())
        }
    }

}
