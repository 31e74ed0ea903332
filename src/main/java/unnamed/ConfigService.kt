package unnamed

import com.jalvitro.config.ConfigEntity
import io.reactivex.Observable

/**
 * The source of the app's common config that ConfigUtils reads through: the cached entity, the
 * request that fetches a fresh one, and the clearing of the saved copy. ConfigRepository is the
 * app's implementation.
 */
interface ConfigService {
    fun getConfig(): ConfigEntity

    fun clearConfig()

    fun request(): Observable<ConfigEntity>
}
