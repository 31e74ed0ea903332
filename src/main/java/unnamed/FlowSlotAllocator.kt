/*
 * Lets one collector suspend on a single atomically updated field until a value is released.
 * supportsFlow claims the slot when the field is null. releaseSlot either moves gb6.b() to gb6.c()
 * or resumes a suspended continuation. awaitSlot suspends only while the state is exactly gb6.b().
 * takeSlot resets the state to gb6.b() and reports whether it was gb6.c(). collectorsFor frees the
 * slot back to null.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 收集器槽位。_state 为 null 表示空闲，gb6.b() 表示已占用且无待处理值，
 * gb6.c() 表示有待处理值，其余情况为正在等待的 continuation。
 */
internal class FlowSlotAllocator : FlowAdapter<fb6<*>>() {

    /**
     * Must stay volatile and keep the name "_state", because stateUpdater finds it by that name
     * through reflection, and AtomicReferenceFieldUpdater requires a volatile field.
     */
    @Volatile
    @JvmField
    internal var _state: Any? = null

    override fun supportsFlow(flow: fb6<*>): Boolean {
        // Returns false when the slot already holds any state; otherwise it claims the slot with
        // gb6.b().
        if (_state != null) return false
        _state = gb6.b()
        return true
    }

    // 挂起直到有待处理值；若已有待处理值则立即恢复
    suspend fun awaitSlot() {
        suspendCancellableCoroutine<Unit> { cont ->
            if (!stateUpdater.compareAndSet(this, gb6.b(), cont)) {
                cont.resume(Unit)
            }
        }
    }

    override fun collectorsFor(flow: fb6<*>): Array<Continuation<Unit>?> {
        // Frees the slot so that a later supportsFlow call can succeed; x1.a is returned as is.
        this._state = null
        return x1.a
    }

    // 标记有待处理值，若有等待中的 continuation 则将其恢复
    fun releaseSlot() {
        // Loops because a failed compareAndSet means another thread changed _state, so it retries
        // with the new value. A null state is left alone, and an existing gb6.c() is kept, so
        // repeated releases collapse into one.
        while (true) {
            val cur = _state ?: return
            if (cur === gb6.c()) return
            if (cur === gb6.b()) {
                if (stateUpdater.compareAndSet(this, cur, gb6.c())) return
            } else if (stateUpdater.compareAndSet(this, cur, gb6.b())) {
                @Suppress("UNCHECKED_CAST")
                val cont = cur as Continuation<Unit>
                cont.resume(Unit)
                return
            }
        }
    }

    /**
     * 重置为无待处理值状态，返回之前是否有待处理值
     */
    fun takeSlot(): Boolean =
        stateUpdater.getAndSet(this, gb6.b())!! === gb6.c()

    companion object {
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            FlowSlotAllocator::class.java,
            Any::class.java,
            "_state"
        )
    }
}
