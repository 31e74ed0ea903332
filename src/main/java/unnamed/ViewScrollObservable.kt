/*
 * Turns a view's scroll changes into an Observable of ViewScrollChangeEvent. Subscribing on the
 * main thread installs a listener that is also the observer's Disposable, and disposing it clears
 * the view's listener. The scroll-change listener API requires Android M.
 */
package unnamed

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import io.reactivex.Observable
import io.reactivex.Observer

@RequiresApi(Build.VERSION_CODES.M)
internal class ViewScrollObservable(private val view: View) : Observable<ViewScrollChangeEvent>() {

    override fun subscribeActual(observer: Observer<in ViewScrollChangeEvent>) {
        // Returns when checkMainThread reports false, before any listener is created or installed.
        if (!checkMainThread(observer)) return
        val listener = ScrollChangeDisposable(view, observer)
        // onSubscribe runs before the listener is attached, so the observer can dispose before any
        // event arrives.
        observer.onSubscribe(listener)
        view.setOnScrollChangeListener(listener)
    }

    internal class ScrollChangeDisposable(
        private val view: View,
        private val observer: Observer<in ViewScrollChangeEvent>,
    ) : AbstractDisposable(), View.OnScrollChangeListener {

        override fun onDispose() = view.setOnScrollChangeListener(null)

        override fun onScrollChange(
            v: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // Events that arrive after dispose but before the listener is cleared are dropped.
            if (!isDisposed()) {
                observer.onNext(ViewScrollChangeEvent(v, scrollX, scrollY, oldScrollX, oldScrollY))
            }
        }
    }
}
