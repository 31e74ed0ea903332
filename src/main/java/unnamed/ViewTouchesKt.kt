package unnamed

import android.view.MotionEvent
import android.view.View
import io.reactivex.Observable

/**
 *
 * @param handled Function used to determine if the event was handled.
 * @return A [Observable] of touch events.
 */
fun View.touches(
    handled: (MotionEvent) -> Boolean = mc
): Observable<MotionEvent> = w27(this, handled)
