/*
 * Turns a SearchView's query edits and submissions into a stream of SearchQueryEvent values.
 * Subscribing installs a listener on the view. That listener emits an event with the submitted
 * flag false for each change and true for each submit. Disposing the subscription removes the
 * listener, and the initial value holds the view's current query.
 */
package unnamed

import android.widget.SearchView
import io.reactivex.Observer

internal class SearchViewQueryObservable(private val view: SearchView): BaseObservable<SearchQueryEvent>(){


    override fun subscribeListener(observer: Observer<in SearchQueryEvent>) {
        if (!checkMainThread(observer))
            return
        val listener = SearchQueryListener(view, observer)
        // The listener is installed before onSubscribe, so a disposal made inside onSubscribe
        // removes it again.
        view.setOnQueryTextListener(listener)
        observer.onSubscribe(listener)

    }

    override fun getInitialValue(): SearchQueryEvent {
        return SearchQueryEvent(
            view,
            view.query,
            false
        )
    }

     class SearchQueryListener( val view: SearchView, private val observer: Observer<in SearchQueryEvent>):
        AbstractDisposable(), SearchView.OnQueryTextListener{


        override fun onDispose() {
            view.setOnQueryTextListener(null)
        }

        override fun onQueryTextChange(query: String?): Boolean {
            // After disposal, false is returned so the SearchView applies its default handling; a
            // null query is sent as an empty string.
            return if (!isDisposed) {
                observer.onNext(
                    SearchQueryEvent(
                        view,
                        query ?: "",
                        false
                    )
                )
                true
            } else {
                false
            }
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            return if (!isDisposed) {
                observer.onNext(
                    SearchQueryEvent(
                        view,
                        query ?: "",
                        true
                    )
                )
                true
            } else {
                false
            }
        }



    }
}
