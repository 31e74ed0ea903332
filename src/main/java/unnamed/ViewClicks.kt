package unnamed

import android.view.View
import io.reactivex.Observable

/**
 * The clicks of a view as an [Observable], for callers that reach it as `ViewClicks.clicks(view)`.
 */
object ViewClicks {
    @JvmStatic
    fun clicks(view: View): Observable<Any> = view.clicks()
}
