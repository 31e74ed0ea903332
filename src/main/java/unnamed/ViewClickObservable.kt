/*
 * Turns a view's clicks into an Observable. Each subscription installs a Listener as the view's
 * click listener and also hands it to the observer as its disposable. clicks() is a shorthand for
 * the constructor.
 */
package unnamed

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Emits once per click on the view; disposing removes the click listener. Subscribe on the main
 * thread.
 */
class ViewClickObservable(private val view: View) : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) {
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        // setOnClickListener replaces any earlier listener, so only the latest subscription's
        // Listener receives clicks.
        view.setOnClickListener(listener)
    }

    private class Listener(
        private val view: View,
        private val observer: Observer<in Any>
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onClick(v: View) {
            // Drops clicks that arrive between disposal and onDispose clearing the listener.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            view.setOnClickListener(null)
        }
    }

    companion object {
        @JvmStatic
        fun clicks(view: View): Observable<Any> = ViewClickObservable(view)
    }
}
