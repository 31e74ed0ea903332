/*
 * Exposes a fixed debug flag, always false, through a static accessor.
 */
package unnamed

@InternalApi
object ThreadLocalPool {
    private val DEBUG = false
    private val LOCALS = Array<ThreadLocal<*>>(4) { ThreadLocal<Any?>() }

    @JvmStatic
    fun isDebug(): Boolean {
        return DEBUG
    }
}
