/*
 * RxJava source of a SearchView's query text. Subscribing installs a listener that forwards each
 * text change to the observer, and disposing that listener detaches it from the view.
 * getInitialValue supplies the query the view already holds.
 */
package unnamed

import android.widget.SearchView
import io.reactivex.Observer

@Suppress("DEPRECATION")
internal class SearchViewQueryObservable3(private val view: SearchView) : base32<CharSequence>() {
    override fun subscribeActual(observer: Observer<in CharSequence>) {
        // When checkMainThread returns false, the method returns without attaching anything to the
        // view.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = SearchViewQueryListener(view, observer)
        // A SearchView holds a single query listener, so a new subscription replaces the listener
        // of any earlier one.
        view.setOnQueryTextListener(listener)
        observer.onSubscribe(listener)
    }

    override fun getInitialValue(): CharSequence? {
        return view.query
    }

    class SearchViewQueryListener(private val view: SearchView, private val observer: Observer<in CharSequence>) : AbstractDisposable(), SearchView.OnQueryTextListener {
        override fun onDispose() {
            view.setOnQueryTextListener(null)
        }

        /**
         * Returning false lets the SearchView carry out its default submit action.
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            if (!isDisposed) {
                observer.onNext(newText)
                // Returning true marks the change as handled; once the listener is disposed,
                // changes are no longer forwarded and false is returned.
                return true
            }

            return false
        }
    }
}
