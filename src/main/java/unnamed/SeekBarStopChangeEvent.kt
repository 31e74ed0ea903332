/*
 * Wraps the SeekBar an event refers to in a data class.
 */
package unnamed

import android.widget.SeekBar

data class SeekBarStopChangeEvent(
    val view: SeekBar
) : AbstractViewInitialCallbacks()
