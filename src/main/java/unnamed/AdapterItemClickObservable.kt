/*
 * Turns item clicks on an AdapterView into an RxJava observable stream. Each subscription installs
 * its own click listener, which emits an event per click until disposed and then clears the view's
 * listener.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import io.reactivex.Observable

internal class AdapterItemClickObservable(
    private val adapterView: AdapterView<*>
) : Observable<ItemClickEvent>() {

    override fun subscribeActual(observer: Observer4<in ItemClickEvent>) {
        // Stops when checkMainThread returns false, before any listener is created.
        if (!checkMainThread(observer)) return

        val listener = ItemClickListener(adapterView, observer)
        observer.onSubscribe(listener)
        // Replaces any listener already set, so only the latest subscriber receives clicks.
        adapterView.onItemClickListener = listener
    }

    private class ItemClickListener(
        private val adapterView: AdapterView<*>,
        private val observer: Observer4<in ItemClickEvent>
    ) : BaseDisposable(), AdapterView.OnItemClickListener {

        override fun onDispose() {
            adapterView.onItemClickListener = null
        }

        override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            if (!isDisposed) {
                observer.onNext(ItemClickEvent(parent, view, position, id))
            }
        }
    }
}
