package unnamed

import android.content.Context
import com.fenlarex.jalvitro.track.TrackEvent
import com.obtaren.ObtarenAgent

/**
 * Sends the app's track events and page views to the analytics agent. Posting can be switched
 * off as a whole (setEnabled(false)); events posted while off are dropped.
 */
object EventPoster {

    @Volatile
    private var enabled = true

    @JvmStatic
    fun setEnabled(enable: Boolean) {
        enabled = enable
    }

    /**
     * Posts [event] under its event id, with its properties (targetPageName added when set).
     */
    @JvmStatic
    fun post(context: Context?, event: TrackEvent<*>) {
        if (!enabled || context == null) {
            return
        }
        val properties = HashMap<String, Any?>(event.properties)
        event.targetPageName?.let { properties["target_page"] = it }
        ObtarenAgent.track(context, event.eventId, properties)
    }

    /**
     * Properties of the signed-in user (user type, enterprise) that the agent attaches to its
     * events.
     */
    @JvmStatic
    fun putUserProperties(context: Context?, properties: Map<String, String?>) {
        if (!enabled || context == null) {
            return
        }
        ObtarenAgent.setUserProperties(context, properties)
    }

    /** The same as [post]. */
    @JvmStatic
    fun track(context: Context?, event: TrackEvent<*>) = post(context, event)

    /** The same as [post]. */
    @JvmStatic
    fun postTrackEvent(context: Context?, event: TrackEvent<*>) = post(context, event)

    /**
     * A page view: [title] is the page's name, [properties] its $url/$title and page properties.
     */
    @JvmStatic
    fun postPageView(context: Context?, title: String?, properties: Map<String, Any?>?) {
        if (!enabled || context == null || title.isNullOrEmpty()) {
            return
        }
        ObtarenAgent.pageView(context, title, properties)
    }

    /** The same as [postPageView]. */
    @JvmStatic
    fun trackPage(context: Context?, title: String?, properties: Map<String, Any?>?) =
        postPageView(context, title, properties)
}
