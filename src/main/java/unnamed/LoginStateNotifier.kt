/*
 * Keeps a locked list of login-success listeners, each added at most once. onLoginSuccess calls a
 * snapshot of them in the order they were added.
 */
package unnamed

/**
 * 登录成功的通知（普通登录和试用账号登录都会发出），监听者按注册顺序收到。
 */
object LoginStateNotifier {

    fun interface OnLoginSuccess {
        fun onLoginSuccess()
    }

    private val listeners = ArrayList<OnLoginSuccess>()

    @JvmStatic
    fun addListener(listener: OnLoginSuccess) {
        synchronized(listeners) {
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }

    @JvmStatic
    fun removeListener(listener: OnLoginSuccess) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    @JvmStatic
    fun onLoginSuccess() {
        // Calling a copy outside the lock lets a listener add or remove listeners without a
        // ConcurrentModificationException.
        val copy = synchronized(listeners) { ArrayList(listeners) }
        copy.forEach { it.onLoginSuccess() }
    }
}
