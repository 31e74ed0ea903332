/*
 * Emits Unit on each draw pass of a view's tree: every subscription registers its own draw
 * listener, which doubles as the Disposable and removes itself on dispose.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.RequiresApi
import io.reactivex.Observable
import io.reactivex.Observer

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
internal class ViewDrawObservable(private val view: View) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) return

        val disposable = ViewDrawDisposable(view, observer)
        // The observer receives the disposable before the listener is registered, so it can
        // dispose before any draw event arrives.
        observer.onSubscribe(disposable)
        view.viewTreeObserver.addOnDrawListener(disposable)
    }

    private class ViewDrawDisposable(private val view: View, private val observer: Observer<in Unit>) :
        AbstractDisposable(), ViewTreeObserver.OnDrawListener {

        override fun onDispose() {
            view.viewTreeObserver.removeOnDrawListener(this)
        }

        override fun onDraw() {
            // Draw callbacks that arrive after disposal emit nothing.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
