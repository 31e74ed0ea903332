/*
 * Posts tracking events for one activity. Each handler first wraps the event with the shared props
 * map, which may be null, and then posts it through EventPoster together with the activity.
 */
package unnamed

import android.app.Activity
import com.fenlarex.jalvitro.track.TrackEvent
import com.fenlarex.jalvitro.track.event.BtnClickEvent

class TrackingHelper constructor(
    private val mActivity: Activity,
    private val props: MutableMap<String, Any>? = null,
) : TrackEventListener {

    override fun onTrackEvent(event: TrackEvent<*>) {
        event.wrapEvent(props)
        EventPoster.post(mActivity, event)
    }

    override fun onButtonClick(btnName: String) {
        // Builds the click event from the button name, with an empty string as the second
        // property.
        val event: TrackEvent<BtnClickEvent.Properties> = BtnClickEvent(
            BtnClickEvent.Properties(btnName, "")
        )
        event.wrapEvent(props)
        EventPoster.post(mActivity, event)
    }

    override fun onBtnClickEvent(event: BtnClickEvent) {
        event.wrapEvent(props)
        EventPoster.post(mActivity, event)
    }
}
