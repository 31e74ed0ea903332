/*
 * Turns clicks on a PopupMenu's items into an RxJava Observable: each subscription installs a
 * listener that is also the observer's Disposable, and disposing it clears the menu's click
 * listener.
 */
package unnamed

import android.view.MenuItem
import android.widget.PopupMenu
import io.reactivex.Observable
import io.reactivex.Observer

internal class PopupMenuItemClickObservable(private val popupMenu: PopupMenu) : Observable<MenuItem>() {
    override fun subscribeActual(observer: Observer<in MenuItem>) {
        // Subscription only goes on when checkMainThread passes; otherwise no listener is
        // installed.
        if (!checkMainThread(observer)) return

        val listener = PopupMenuItemClickListener(popupMenu, observer)
        popupMenu.setOnMenuItemClickListener(listener)
        observer.onSubscribe(listener)
    }

    class PopupMenuItemClickListener(
            private val popupMenu: PopupMenu,
            private val observer: Observer<in MenuItem>) : AbstractDisposable(),
            PopupMenu.OnMenuItemClickListener {

        override fun onDispose() {
            popupMenu.setOnMenuItemClickListener(null)
        }

        override fun onMenuItemClick(item: MenuItem): Boolean {
            // Once disposed, clicks are not forwarded and are reported to the menu as unhandled.
            if (!isDisposed) {
                observer.onNext(item)
                return true
            }
            return false
        }
    }
}
