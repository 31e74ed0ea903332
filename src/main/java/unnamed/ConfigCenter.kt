package unnamed

import com.jalvitro.config.ConfigUtils
import com.jalvitro.config.RegxEntity

/**
 * Short access to parts of the app config that ConfigUtils holds.
 */
object ConfigCenter {

    /** The input patterns of the app config (username, password, phone, email ...); null when the config has none. */
    @JvmStatic
    fun getRegexConfig(): RegxEntity? = ConfigUtils.getInstance().config.regex
}
