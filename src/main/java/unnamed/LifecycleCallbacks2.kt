/*
 * Groups a marker interface with a listener reporting completion or a possibly null error.
 */
package unnamed

class LifecycleCallbacks2 {
    interface Marker

    interface LifecycleListener : BaseView {
        fun onComplete2()
        fun onError4(t: Throwable?)
    }
}
