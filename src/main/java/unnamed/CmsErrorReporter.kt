package unnamed

import com.fenlarex.jalvitro.track.event.ErrorLogEvent
import com.fenlarex.jalvitro.utils.ActivityUtils

/**
 * Reports a CMS page that failed to load or came back empty as an error_log event: the API path
 * as url, the page's track title as title, then the error code and message.
 */
object CmsErrorReporter {
    @JvmStatic
    fun report(api: String, pageTitle: String?, errorCode: String, errorMessage: String?) {
        val event = ErrorLogEvent.createEvent(
            url = api,
            title = pageTitle,
            errorType = "CMS错误-Android",
            errorCode = errorCode,
            errorMessage = errorMessage
        )
        EventPoster.post(ActivityUtils.getTopActivity(), event)
    }
}
