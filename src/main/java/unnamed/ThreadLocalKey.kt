/*
 * Builds a coroutine context key identified by a ThreadLocal, so separately created keys for the
 * same ThreadLocal look up the same element.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context key that is equal for the same [threadLocal].
 */
class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) :
    CoroutineContext.Key<ThreadLocalContextElement<*>> {

    /**
     * The hash comes from the ThreadLocal, consistent with equals, so equal keys land in the same
     * hash bucket.
     */
    override fun hashCode(): Int {
        return threadLocal.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadLocalKey) return false
        val otherKey: ThreadLocalKey = other
        return threadLocal == otherKey.threadLocal
    }
    override fun toString(): String {
        return "ThreadLocalKey(threadLocal=$threadLocal)"
    }
}
