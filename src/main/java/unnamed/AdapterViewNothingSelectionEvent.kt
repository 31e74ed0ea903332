package unnamed

import android.widget.AdapterView

/**
 * Event that is published when nothing is selected in an [AdapterView].
 *
 * @param view the adapter view with no selection.
 */
data class AdapterViewNothingSelectionEvent(
    val view: AdapterView<*>
) : BaseHolder()
