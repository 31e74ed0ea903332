/*
 * Turns a SearchView's query text changes into an Rx stream. Subscribing installs a listener that
 * forwards each change to the observer. Disposing removes that listener from the view.
 */
package unnamed

import androidx.appcompat.widget.SearchView
import io.reactivex.Observer

class SearchViewQueryTextChangesObservable(private val view: SearchView) : BaseObservable<CharSequence>() {
    override fun subscribeActual(observer: Observer<in CharSequence>) {
        // When this check fails, the subscription ends here and no listener is installed.
        if (!checkMainThread(observer)) return
        SearchViewQueryListener(view, observer).also {
            observer.onSubscribe(it)
            view.setOnQueryTextListener(it)
        }
    }

    override fun getValue(): CharSequence = view.query

    class SearchViewQueryListener(
        private val searchView: SearchView,
        private val observer: Observer<in CharSequence>
    ) : AbstractDisposable(), SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            //不拦截，查询
            return false
        }

        override fun onQueryTextChange(s: String): Boolean {
            if (!isDisposed) {
                observer.onNext(s)
                // True marks the change as handled. Once disposed, false leaves the change to the
                // view.
                return true
            }
            return false
        }

        override fun onDispose() {
            searchView.setOnQueryTextListener(null)
        }
    }
}
