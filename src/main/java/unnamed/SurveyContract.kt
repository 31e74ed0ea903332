package unnamed

/**
 * The survey screen's contract: the view hears how a submitted answer ended; the presenter is marked by Marker.
 */
interface SurveyContract {

    interface ResultListener {
        fun onError(e: Throwable)

        fun onComplete()
    }

    interface Marker
}
