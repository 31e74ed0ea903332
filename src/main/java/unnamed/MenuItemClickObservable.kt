/*
 * Turns clicks on one MenuItem into an Observable of Unit events, filtered by a predicate. Each
 * subscription installs its own disposable as the item's click listener, which replaces any
 * earlier listener. Disposing the subscription removes that listener again.
 */
package unnamed

import android.view.MenuItem
import android.view.MenuItem.OnMenuItemClickListener
import io.reactivex.Observable
import io.reactivex.Observer

internal class MenuItemClickObservable(
    val menuItem: MenuItem,
    val handled: (menuItem: MenuItem) -> Boolean
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // If checkMainThread returns false, no listener is installed.
        if (!checkMainThread(observer)){
            return
        }

        val disposable = MenuItemClickDisposable(menuItem, handled, observer)
        // The observer gets its disposable before any click can arrive, so it can dispose early.
        observer.onSubscribe(disposable)
        menuItem.setOnMenuItemClickListener(disposable)

    }

    internal class MenuItemClickDisposable(
        val menuItem: MenuItem,
        val handled: (menuItem: MenuItem) -> Boolean,
        val observer: Observer<in Unit>
    ) : AbstractDisposable(), OnMenuItemClickListener {

        override fun onDispose() {
            menuItem.setOnMenuItemClickListener(null)
        }

        override fun onMenuItemClick(item: MenuItem): Boolean {
            if (!isDisposed) {
                try {
                    // A false predicate result returns false, which leaves the click to the menu's
                    // normal handling.
                    if (handled(menuItem)) {
                        observer.onNext(Unit)
                        return true
                    }
                } catch (e: Exception) {
                    // A predicate exception ends the stream, detaches the listener and returns
                    // false.
                    observer.onError(e)
                    dispose()
                }
            }
            return false
        }
    }
}
