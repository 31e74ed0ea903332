package unnamed

import android.content.Context
import com.fenlarex.jalvitro.assistant.entities.ChatAppInfo
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger

/** Opens the apps offered in the assistant's chat. */
object AppLauncher {

    /** Routes to the app's link. */
    @JvmStatic
    fun launch(context: Context, appInfo: ChatAppInfo) {
        ConfigMessenger.push(context, appInfo.appUrl)
    }
}
