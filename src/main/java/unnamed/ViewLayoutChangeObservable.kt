/*
 * Turns a view's layout changes into an Observable of Unit. On subscribe, a LayoutChangeDisposable
 * is handed to the observer before it is added as a layout change listener, and disposing it
 * removes that listener. Each layout callback emits Unit, and the new and old bounds are ignored.
 */
package unnamed

import android.view.View
import io.reactivex.Observable

internal class ViewLayoutChangeObservable(private val view: View) : Observable<Unit>() {
    override fun subscribeActual(observer: ym4<in Unit>) {
        if (!z55.a(observer)) {
            return
        }

        val dispose = LayoutChangeDisposable(view, observer)
        observer.onSubscribe(dispose)
        view.addOnLayoutChangeListener(dispose)
    }


    class LayoutChangeDisposable(
        private val view: View,
        private val observer: ym4<in Unit>
    ) : nr3(), View.OnLayoutChangeListener {
        override fun onDispose() {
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
            // Callbacks that arrive after dispose emit nothing.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
