package unnamed

import android.view.MotionEvent
import android.view.View

/**
 *
 * @param handled Function used to determine if the event was handled.
 * @return A [mk4] of touch events.
 */
fun View.touches(
    handled: (MotionEvent) -> Boolean = mc
): mk4<MotionEvent> = w27(this, handled)
