/*
 * Contract that pairs a session request by code with a view told whether the session is ready or
 * has failed.
 */
package unnamed

import io.reactivex.Observable

interface SessionContract {
    interface SessionPlaceholder
    
    interface SessionApi {
        fun requestSession(sessionCode: String): Observable<*>
    }
    
    interface SessionView: BaseView {
        fun onSessionReady()
        fun onSessionFailed()
    }
}
