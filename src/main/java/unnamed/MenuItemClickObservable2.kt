package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable
import io.reactivex.Observer

//Menu Menu的点击事件
class MenuItemClickObservable2(private val menuView: ActionMenuView) : Observable<MenuItem>() {
    
    override fun subscribeActual(observer: Observer<in MenuItem>) {
        // Subscription stops here when the main-thread check fails.
        if (!z55.checkMainThread(observer)) {
            return
        }
        
        val listener = MenuItemClickListener(menuView, observer)
        // onSubscribe runs before the listener is attached, so an early dispose is possible.
        observer.onSubscribe(listener)
        
        menuView.setOnMenuItemClickListener(listener)
    }
    
    private class MenuItemClickListener(
        private val menuView: ActionMenuView,
        private val observer: Observer<in MenuItem>
    ): MainThreadDisposable(), ActionMenuView.OnMenuItemClickListener {
        
        override fun onDispose() {
            // The view holds one listener: a new subscription replaces the old one, and any
            // dispose clears it.
            menuView.setOnMenuItemClickListener(null)
        }
        
        /**
         * This method will be invoked when a menu item is clicked if the item itself did not already handle the event.
         *
         * @param item the menu item that was clicked
         * @return [true] if the event was handled, [false] otherwise
         */
        override fun onMenuItemClick(item: MenuItem): Boolean {
            if (!isDisposed) {
                observer.onNext(item)
            }
            // Every click is reported as handled, even after disposal.
            return true
        }
    }
}
