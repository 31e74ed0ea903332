/*
 * Data class holding a View, as one kind of ViewAttachEvent.
 */
package unnamed

import android.view.View

data class ViewAttachAttachedEvent(
        val view: View
) : ViewAttachEvent()
