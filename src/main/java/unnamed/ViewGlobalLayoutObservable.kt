/*
 * Emits Unit on each global layout pass of the view's tree observer, from subscription until
 * disposal.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.Observable
import io.reactivex.Observer

internal class ViewGlobalLayoutObservable(
    private val view: View
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When checkMainThread returns false, no listener is registered.
        if (!checkMainThread(observer)) {
            return
        }

        val listener = GlobalLayoutListener(view, observer)
        // onSubscribe runs before registration, so the observer holds the disposable before any
        // callback can arrive.
        observer.onSubscribe(listener)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    class GlobalLayoutListener(
        private val view: View,
        private val observer: Observer<in Unit>
    ) : BaseDisposable(), ViewTreeObserver.OnGlobalLayoutListener {

        override fun onDispose() {
            view.viewTreeObserver.removeGlobalOnLayoutListener(this)
        }

        override fun onGlobalLayout() {
            // Callbacks that arrive after disposal are dropped here.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

    }

}
