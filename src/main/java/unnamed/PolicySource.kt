package unnamed

import android.content.Context
import com.google.gson.JsonObject
import com.fenlarex.launch.entities.FusingConfigEntity

/**
 * The start-up settings the backend hands out: the common config, the fusing (lock) limits, and
 * the registration of this device.
 */
interface PolicySource {
    fun getCommonConfig(): Observable2<JsonObject>

    /** Null when the backend sends no limits. */
    fun getFusingConfig(): Observable2<FusingConfigEntity?>

    fun registerDevice(context: Context): Observable2<*>
}
