package unnamed

/**
 * A guard that locks once it has been triggered too often: start() counts one trigger, stop()
 * drops the count and the lock, isRunning tells whether the lock holds now.
 */
interface Throttle {
    val isRunning: Boolean

    fun start()

    fun stop()
}
