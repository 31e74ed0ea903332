package unnamed

import androidx.fragment.app.Fragment
import com.fenlarex.jalvitro.track.TrackEvent
import com.fenlarex.jalvitro.track.event.BtnClickEvent

/**
 * A fragment's track events, with the fragment's page properties attached; posted with the
 * fragment's context (dropped once it is detached).
 */
class FragmentTrackHelper(
    private val fragment: Fragment,
    private val props: MutableMap<String, Any>? = null,
) : TrackEventListener {

    override fun onTrackEvent(event: TrackEvent<*>) {
        event.wrapEvent(props)
        EventPoster.post(fragment.context, event)
    }

    override fun onButtonClick(btnName: String) {
        onBtnClickEvent(BtnClickEvent(BtnClickEvent.Properties(btnName, "")))
    }

    override fun onBtnClickEvent(event: BtnClickEvent) {
        event.wrapEvent(props)
        EventPoster.post(fragment.context, event)
    }
}
