/*
 * Groups the view callbacks for live data: loaded, error, complete, plus a marker.
 */
package unnamed

import com.fenlarex.jalvitro.live.entities.LiveDataInfoList

class LiveDataCallbacks {

    interface LiveDataCallback : BaseView {
        fun onDataLoaded(info: LiveDataInfoList)

        fun onError(e: Throwable?)

        fun onComplete()
    }

    interface LiveDataListener
}
