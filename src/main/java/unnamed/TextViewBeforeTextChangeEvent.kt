package unnamed

import android.widget.TextView

/**
 * TextView before text change event.
 *
 * @property view The view whose before-text-change happened.
 * @property text The text within this TextView.
 * @property start The start position of the changed text.
 * @property count The number of characters being replaced.
 * @property after The number of new characters that will replace the old ones.
 */
data class TextViewBeforeTextChangeEvent(
    val view: TextView,
    val text: CharSequence,
    val start: Int,
    val count: Int,
    val after: Int
)
