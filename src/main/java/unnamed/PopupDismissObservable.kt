/*
 * Emits Unit each time the PopupMenu is dismissed while the subscription is active. Disposing
 * clears the menu's dismiss listener.
 */
package unnamed

import android.widget.PopupMenu
import io.reactivex.Observable
import io.reactivex.Observer

/**
 * 监听PopupMenu关闭事件
 */
internal class PopupDismissObservable(
    private val menu: PopupMenu
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) {
            return
        }

        val listener = DismissListener(menu, observer)
        // The listener is attached before onSubscribe, the reverse of the key and touch
        // observables.
        menu.setOnDismissListener(listener)

        observer.onSubscribe(listener)
    }

    private class DismissListener(
        private val menu: PopupMenu,
        private val observer: Observer<in Unit>,
    ) : AbstractDisposable(), PopupMenu.OnDismissListener {

        override fun onDismiss(popupMenu: PopupMenu) {
            // Dismissals after dispose are ignored; the stream never completes or errors on its
            // own.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            menu.setOnDismissListener(null)
        }
    }

}
