package unnamed

import android.app.Activity
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.jalvitro.utils.ActivityUtils

/**
 * Which activity is in front, and whether it is the home page (MainActivity).
 */
class ActivityStackManager private constructor() {

    /** The resumed activity of this process, or null when none is. */
    val topActivity: Activity?
        get() = ActivityUtils.getTopActivity()

    fun isHomeActivity(activity: Activity?): Boolean = activity is MainActivity

    companion object {
        private val INSTANCE = ActivityStackManager()

        @JvmStatic
        fun getInstance(): ActivityStackManager = INSTANCE
    }
}
