/*
 * Turns long-clicks on an AdapterView's items into an RxJava stream of
 * AdapterViewItemLongClickEvent. On subscription, if checkMainThread passes, one listener is
 * created; it is both the subscriber's Disposable and the view's long-click listener. Each
 * long-click builds an event and asks the handled predicate whether to emit it. Disposing the
 * listener removes it from the view.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import io.reactivex.Observable
import io.reactivex.Observer

internal class AdapterViewItemLongClickObservable(
    private val view: AdapterView<*>,
    private val handled: (AdapterViewItemLongClickEvent) -> Boolean
) : Observable<AdapterViewItemLongClickEvent>() {

    override fun subscribeActual(observer: Observer<in AdapterViewItemLongClickEvent>) {
        if (!checkMainThread(observer)) {
            return
        }

        val listener = ItemLongClickListener(view, observer, handled)
        // The observer gets its Disposable before the listener is installed, so it can dispose
        // before any long-click arrives.
        observer.onSubscribe(listener)
        view.setOnItemLongClickListener(listener)
    }

    private class ItemLongClickListener(
        private val view: AdapterView<*>,
        private val observer: Observer<in AdapterViewItemLongClickEvent>,
        private val handled: (AdapterViewItemLongClickEvent) -> Boolean
    ) : AbstractDisposable(), AdapterView.OnItemLongClickListener {

        override fun onItemLongClick(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ): Boolean {
            // Once disposed, the listener returns false and emits nothing, so the click is not
            // consumed.
            if (!isDisposed) {
                val event = AdapterViewItemLongClickEvent(parent, view, position, id)
                try {
                    // A true result emits the event and returns true, which tells the AdapterView
                    // the long-click was handled. A false result falls through, emits nothing and
                    // returns false.
                    if (handled(event)) {
                        observer.onNext(event)
                        return true
                    }
                } catch (e: Exception) {
                    // If the predicate throws, the error ends the stream and dispose() removes the
                    // listener from the view.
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
