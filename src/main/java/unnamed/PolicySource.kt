package unnamed

import android.content.Context
import com.google.gson.JsonObject
import com.fenlarex.launch.entities.FusingConfigEntity
import io.reactivex.Observable

/**
 * The start-up settings the backend hands out: the common config, the fusing (lock) limits, and
 * the registration of this device.
 */
interface PolicySource {
    fun getCommonConfig(): Observable<JsonObject>

    /** Null when the backend sends no limits. */
    fun getFusingConfig(): Observable<FusingConfigEntity?>

    fun registerDevice(context: Context): Observable<*>
}
