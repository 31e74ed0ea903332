/*
 * Immutable event carrying a SearchView, its query text and a submitted flag; equality covers all
 * three, and the hash folds them with multiplier 31.
 */
package unnamed

import androidx.appcompat.widget.SearchView

class SearchViewQueryTextEvent(val view: SearchView, val queryText: CharSequence, val isSubmitted: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchViewQueryTextEvent) return false

        // String equals rejects non-String CharSequences, so a String and a span-bearing text with
        // equal characters compare unequal.
        return view == other.view &&
            queryText == other.queryText &&
            isSubmitted == other.isSubmitted
    }

    override fun hashCode(): Int {
        var result = view?.hashCode() ?: 0
        result = 31 * result + (queryText?.hashCode() ?: 0)
        result = 31 * result + if (isSubmitted) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SearchViewQueryTextEvent(view=$view, queryText=$queryText, isSubmitted=$isSubmitted)"
    }
}
