/*
 * Wraps an AdapterView's item long clicks as an RxJava Observable of positions. Subscribing, once
 * checkMainThread passes, installs a listener that is also the subscription's Disposable.
 * Disposing that listener clears the view's long-click listener.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Emits the position of long-clicked items of an [AdapterView].
 * <p>
 * *Warning:* The created observable uses [AdapterView.setOnItemLongClickListener] to listen for clicks.
 * Only one listener can be set at a time.
 */
internal class ViewItemLongClickObservable(
    val view: AdapterView<*>,
    val handled: Function0<Boolean>
) : Observable<Int>() {

    override fun subscribeActual(observer: Observer<in Int>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = ItemLongClickListener(view, observer, handled)
        // onSubscribe is called before the listener is set, so the observer holds the disposable
        // before any click reaches it.
        observer.onSubscribe(listener)
        view.setOnItemLongClickListener(listener)
    }

    class ItemLongClickListener(
        val view: AdapterView<*>,
        val observer: Observer<in Int>,
        val handled: Function0<Boolean>
    ) : MainThreadDisposable(), AdapterView.OnItemLongClickListener {

        override fun onItemLongClick(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ): Boolean {
            if (!isDisposed) {
                try {
                    // The position is emitted and the click consumed only when handled() returns
                    // true; false leaves the long click to the view.
                    if (handled()) {
                        observer.onNext(position)
                        return true
                    }
                } catch (e: Exception) {
                    // An exception from handled() ends the stream with an error and detaches the
                    // listener.
                    observer.onError(e)
                    dispose()
                }

            }
            return false
        }

        override fun onDispose() {
            view.onItemLongClickListener = null
        }
    }
}
