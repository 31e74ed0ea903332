package unnamed

import com.fenlarex.application.GiveApplication
import com.fenlarex.jalvitro.track.event.ResourceClickEvent

/**
 * Reports a click on a privilege banner page as a banner resource click.
 */
object BannerClickTracker {

    private const val MODULE_NAME = "权益banner"

    fun trackBannerClick(linkUrl: String?, imgUrl: String?, id: Int) {
        val properties = ResourceClickEvent.createBannerProp(MODULE_NAME, id.toString(), "", 1, imgUrl, linkUrl)
        EventPoster.post(GiveApplication.getAppContext(), ResourceClickEvent(properties))
    }
}
