package unnamed

class LifecycleCallbacks {
    interface Marker

    /**
     * Adds completion and error callbacks to BaseView; the error may be null.
     */
    interface LifecycleListener : BaseView {
        fun onComplete2()
        fun onError4(t: Throwable?)
    }
}
