/*
 * Forwards each received CharSequence to the SearchView as its query, and also submits it when
 * submit is true.
 */
package unnamed

import androidx.appcompat.widget.SearchView

internal class SearchQueryConsumer2<T> : ValueConsumer<CharSequence> {
    @JvmField
    val searchView: SearchView
    @JvmField
    val submit: Boolean

    constructor(searchView: SearchView, submit: Boolean) {
        this.searchView = searchView
        this.submit = submit
    }

    override fun accept(charSequence: CharSequence) {
        searchView.setQuery(charSequence, submit)
    }
}
