package unnamed

import android.widget.TextView

/**
 * Told the typed length of an input after each change, with the input's min and max length.
 */
interface OnTextCountChangeListener {
    fun onTextCountChanged(text: TextView, textLength: Int, minLength: Int, maxLength: Int)
}
