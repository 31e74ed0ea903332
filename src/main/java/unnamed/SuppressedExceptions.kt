/*
 * Adds suppressed exceptions through reflection and builds Random instances, both through open
 * methods that subclasses can override. The Throwable methods are looked up once, when the nested
 * object is first used.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.random.Random

open class SuppressedExceptions {
    object SuppressedMethodCache {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            // Matches addSuppressed only with a single Throwable parameter; null if there is none.
            addSuppressedMethod = throwableMethods.firstOrNull { method ->
                method.name == "addSuppressed"
                        && method.parameterTypes.singleOrNull() == Throwable::class.java
            }
            getSuppressedMethod = throwableMethods.firstOrNull { method ->
                method.name == "getSuppressed"
            }
        }
    }

    open fun addSuppressedException(cause: Throwable, exception: Throwable) {
        // With no method found, the safe call makes this do nothing and cause is left as it was.
        SuppressedMethodCache.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Each call builds a new RandomProvider.
     */
    open fun newRandom(): Random = RandomProvider()
}
