/*
 * Immutable event for a SearchView query change. Equality and hashing both cover the view, the
 * query text and the submitted flag, so equal events hash alike.
 */
package unnamed

import android.widget.SearchView

/**
 * A search query event for a [SearchView].
 */
class SearchQueryEvent internal constructor(
    val view: SearchView,
    val queryText: CharSequence,
    val isSubmitted: Boolean
) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Any other type, including null, is unequal.
        other !is SearchQueryEvent -> false
        else -> view == other.view &&
                queryText == other.queryText &&
                isSubmitted == other.isSubmitted
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        // Uses the usual 31-multiplier combine, so reordering these steps changes the hash.
        result = 31 * result + queryText.hashCode()
        // The flag adds 1 when the query is submitted and 0 otherwise.
        result = 31 * result + (if (isSubmitted) 1 else 0)
        return result
    }

    override fun toString(): String =
        "SearchViewQueryTextEvent(view=$view, queryText=$queryText, isSubmitted=$isSubmitted)"
}
