/*
 * Emits one ViewLayoutChangeEvent for each layout change of the view, from subscription until
 * disposal.
 */
package unnamed

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer

internal class ViewLayoutChangeEventObservable(
    private val view: View
) : Observable<ViewLayoutChangeEvent>() {

    override fun subscribeActual(observer: Observer<in ViewLayoutChangeEvent>) {
        // When checkMainThread returns false, no listener is registered.
        if (!checkMainThread(observer)) {
            return
        }

        val listener = LayoutChangeListener(view, observer)
        // The observer receives the disposable before the listener is attached, so disposing can
        // detach it.
        observer.onSubscribe(listener)
        view.addOnLayoutChangeListener(listener)
    }

    class LayoutChangeListener(
        private val view: View,
        private val observer: Observer<in ViewLayoutChangeEvent>
    ) : BaseDisposable(), View.OnLayoutChangeListener {

        override fun onDispose() {
            // Disposal detaches the listener from the same view it was added to.
            view.removeOnLayoutChangeListener(this)
        }

        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Each callback is packed as new bounds followed by old bounds. Example: widening from
            // right 100 to 120 with left 0 gives right 120 and oldRight 100.
            if (!isDisposed) {
                observer.onNext(
                    ViewLayoutChangeEvent(
                        v, left, top, right, bottom,
                        oldLeft, oldTop, oldRight, oldBottom
                    )
                )
            }
        }

    }

}
