package unnamed

import android.content.Context
import com.fenlarex.jalvitro.location.GATLocation

/**
 * The location SDK's privacy step, taken before a feature that asks for the location (the AI entry)
 * shows: the app's privacy policy includes the location terms and the user has accepted it at first
 * start; [isShow] tells whether the policy is on screen now.
 */
object PrivacyHelper {

    @JvmStatic
    fun showPrivacy(context: Context, isShow: Boolean) {
        val location = GATLocation(context)
        location.setPrivacyShow(context, true, isShow)
        location.setPrivacyAgree(context, true)
    }
}
