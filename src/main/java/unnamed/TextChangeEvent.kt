/*
 * Immutable event for one TextView text change, holding the view, the resulting text, and the
 * start, before and count values. Two events are equal only when all five match. Events that
 * differ only in count are unequal and usually hash differently.
 */
package unnamed

import android.widget.TextView

/**
 * A text-change event on a [TextView].
 */
class TextChangeEvent internal constructor(
    val view: TextView,
    val text: CharSequence,
    val start: Int,
    val before: Int,
    val count: Int
) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TextChangeEvent -> false
        else -> view == other.view &&
                text == other.text &&
                start == other.start &&
                before == other.before &&
                count == other.count
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field. For example, with start 2 the
        // running value becomes 31 times the previous value plus 2.
        var result = view.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + start
        result = 31 * result + before
        result = 31 * result + count
        return result
    }

    override fun toString(): String =
        "TextViewTextChangeEvent(view=$view, text=$text, start=$start, before=$before, count=$count)"
}
