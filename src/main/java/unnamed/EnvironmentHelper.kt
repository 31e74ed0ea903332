package unnamed

import com.fenlarex.jalvitro.network.entities.Env

/**
 * Which backend environment the app runs against (EnvSettings.env).
 */
object EnvironmentHelper {

    /**
     * True only on the production environment; test, dev and custom hosts count as non-production.
     */
    @JvmStatic
    fun isProduction(): Boolean = EnvSettings.env == Env.PROD
}
