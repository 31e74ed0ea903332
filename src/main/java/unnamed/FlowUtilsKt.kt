/*
 * Helpers for emitting into a flow collector. createSafeFlow and toSafeFlow wrap a collector in
 * SafeFlow for an emit context, unless it is already a ChannelCollector or SafeCollector.
 * withContextUndispatched runs a block under a new coroutine context, with thread-context elements
 * set before it and restored after.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * 收集器已是 [ChannelCollector] 或 [SafeCollector] 时原样返回，否则包装为 [SafeFlow]。
 */
public fun <T> FlowCollector<T>.toSafeFlow(
    emitContext: CoroutineContext
): FlowCollector<T> = this.createSafeFlow(emitContext)

internal suspend fun <T, V> withContextUndispatched(
    newContext: CoroutineContext, value: V,
    countOrElement: Any = countThreadElements(newContext),
    block: BinaryFunction<V, Continuation<T>, Any?>
): T {
    // The block's return value is returned as is, so COROUTINE_SUSPENDED suspends the caller and
    // any other value completes the call at once.
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        // 在新上下文中直接执行 block，结束后恢复原线程上下文
        val oldValue = prepareThreadContext(newContext, countOrElement)
        try {
            block.invoke(value, UndispatchedContinuation(uCont, newContext))
        } finally {
            // Runs in finally, so the old thread context comes back even when block throws.
            restoreThreadContext(newContext, oldValue)
        }
    }
}

public fun <T> FlowCollector<T>.createSafeFlow(emitContext: CoroutineContext): FlowCollector<T> {
    // Both kinds are returned unchanged, so they are never wrapped twice.
    return if (this is ChannelCollector || this is SafeCollector)
        this
    else
        SafeFlow(this, emitContext)
}
