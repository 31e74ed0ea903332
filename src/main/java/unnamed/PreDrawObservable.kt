/*
 * Turns a view's pre-draw callbacks into an Observable of Unit. On subscribe, a PreDrawDisposable
 * is handed to the observer first and then registered as the pre-draw listener. Disposing it
 * unregisters the listener. Each pre-draw emits Unit, and proceedDrawingPass decides whether that
 * draw goes ahead.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.Observable

internal class PreDrawObservable(
    private val view: View,
    private val proceedDrawingPass: Function0<Boolean>
) : Observable<Unit>() {
    override fun subscribeActual(observer: ym4<in Unit>) {
        // If z55.a returns false, nothing is subscribed or registered.
        if (!z55.a(observer)) {
            return
        }
        val dispose = PreDrawDisposable(view, proceedDrawingPass, observer)
        observer.onSubscribe(dispose)
        view.viewTreeObserver.addOnPreDrawListener(dispose)
    }


    class PreDrawDisposable(
        private val view: View,
        private val proceedDrawingPass: Function0<Boolean>,
        private val observer: ym4<in Unit>
    ) : nr3(), ViewTreeObserver.OnPreDrawListener {
        override fun onDispose() {
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }

        override fun onPreDraw(): Boolean {
            if (!isDisposed) {
                observer.onNext(Unit)
                try {
                    return proceedDrawingPass()
                } catch (e: Exception) {
                    // If proceedDrawingPass throws, the observer gets the error, the listener is
                    // removed, and true is returned so the frame still draws.
                    observer.onError(e)
                    dispose()
                }
            }
            return true
        }
    }
}
