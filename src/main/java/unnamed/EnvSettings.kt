/*
 * Holds the current Env in a mutable singleton, starting at Env.DEV.
 */
package unnamed

import com.fenlarex.jalvitro.network.entities.Env

object EnvSettings {

    /**
     * 当前环境
     */
    var env: Env
        get() = _env
        set(env) {
            _env = env
        }

    private var _env: Env = Env.DEV
}
