/*
 * Sets each accepted text as the SearchView's query, and submits it when submitted is true.
 */
package unnamed

import android.widget.SearchView

@Suppress("DEPRECATION")
internal class SearchQueryConsumer<T>(private val view: SearchView, private val submitted: Boolean) : ValueConsumer<CharSequence> {

    override fun accept(c: CharSequence) {
        view.setQuery(c, submitted)
    }

}
