/*
 * Computes a lazy value once and publishes it across threads. b holds Sentinel until a
 * compare-and-set installs the first finished result, and every later read returns b. Racing
 * threads may each run the initializer, but all of them return the winner's value. Serialization
 * writes an InitializedLazyImpl instead, which forces the value to be computed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.InitializedLazyImpl
import kotlin.jvm.Volatile

internal class SafeLazyImpl<out T>(initializer: () -> T) : LazyValue<T>, Serializable {
    private val uninitializedSentinel = Sentinel
    @Volatile private var initializer: (() -> T)? = initializer

    // The field name "b" is looked up by VALUE_UPDATER.
    @Volatile private var b: Any? = Sentinel

    private fun writeReplace(): Any = InitializedLazyImpl<T>(value)

    override val value: T
        get() {
            val currentValue: Any? = b
            if (currentValue !== Sentinel) {
                @Suppress("UNCHECKED_CAST")
                return currentValue as T
            }
            val initializerValue = initializer
            if (initializerValue != null) {
                val lazyValue = initializerValue()
                // Only the winner clears the initializer, so a thread that sees it as null knows b
                // is already set.
                if (VALUE_UPDATER.compareAndSet(this, Sentinel, lazyValue)) {
                    initializer = null
                    return lazyValue
                }
            }
            // Reached after losing the race, where the winner's value is returned and this
            // thread's own result is discarded.
            @Suppress("UNCHECKED_CAST")
            return b as T
        }

    override fun isInitialized(): Boolean = b !== Sentinel

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SafeLazyImpl::class.java, Any::class.java, "b")
    }
}
