/*
 * Process-wide holder whose properties start as null and can be assigned only from inside the
 * object; initPluginService sets pluginService.
 */
package unnamed

object PluginServiceHolder {

    var service: ServiceProvider? = null
        private set

    var pluginService: ValueLoader? = null
        private set

    fun initPluginService(pluginService: ValueLoader) {
        this.pluginService = pluginService
    }

}
