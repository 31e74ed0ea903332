/*
 * Holds one item-selection event: the AdapterView, the selected row view (possibly null), its
 * position and its row id. Two events are equal, and hash alike, when all four values match.
 */
package unnamed

import android.view.View
import android.widget.AdapterView

class AdapterViewItemSelectionEvent(
    val view: AdapterView<*>,
    val selectedView: View?,
    val position: Int,
    val id: Long
) : AdapterViewSelectionEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdapterViewItemSelectionEvent) return false

        return view == other.view
                && selectedView == other.selectedView
                && position == other.position
                && id == other.id
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + (selectedView?.hashCode() ?: 0)
        result = 31 * result + position
        // The 64-bit id is folded to 32 bits by XOR of its high and low halves, the same mix
        // Long.hashCode uses; for example, id 1 gives 1.
        result = 31 * result + (id xor (id ushr 32)).toInt()
        return result
    }

    override fun toString(): String {
        return "AdapterViewItemSelectionEvent(view=$view, selectedView=$selectedView, position=$position, id=$id)"
    }
}
