package unnamed

import android.app.Activity
import com.fenlarex.kaiframework.debug.entity.HostEntity

/**
 * Switches the app to another backend host pair from the developer tools, and takes their two
 * network switches (web cache on or off; "http" or "https").
 */
interface HostSwitcher {
    fun switchHost(activity: Activity, host: HostEntity, restart: Boolean)

    fun setCacheEnabled(enabled: Boolean)

    fun setProtocol(protocol: String)
}
