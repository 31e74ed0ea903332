/*
 * Holds the listeners of login status changes, skipping duplicates. notifyChanged calls each one
 * from a copy taken under the lock.
 */
package unnamed

/**
 * 登录状态变化的广播：登录后跳转页面时（LoginHelper.routeToPage）通知所有监听者。
 */
object LoginStatusNotifier {

    fun interface OnLoginStatusChanged {
        fun onLoginStatusChanged()
    }

    private val listeners = ArrayList<OnLoginStatusChanged>()

    @JvmStatic
    fun addListener(listener: OnLoginStatusChanged) {
        synchronized(listeners) {
            // contains uses equals, so a listener registered twice is told only once, and one
            // remove drops it fully.
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }

    @JvmStatic
    fun removeListener(listener: OnLoginStatusChanged) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    @JvmStatic
    fun notifyChanged() {
        val copy = synchronized(listeners) { ArrayList(listeners) }
        copy.forEach { it.onLoginStatusChanged() }
    }
}
