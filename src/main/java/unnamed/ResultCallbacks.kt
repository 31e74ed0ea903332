/*
 * Pairs an empty presenter marker with a completion and error listener.
 */
package unnamed

interface ResultCallbacks {
    interface Marker

    interface ResultListener: BaseView {
        fun onComplete()
        fun onError(e: Throwable)
    }
}
