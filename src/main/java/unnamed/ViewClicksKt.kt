package unnamed

import android.view.View
import io.reactivex.Observable

/**
 * 将 view 的点击转为[Observable]
 */
fun View.clicks(): Observable<Any> =
    ViewClickObservable(this)
