package unnamed

/**
 * TabLayoutHost by page name; TabLayoutView looks its tabs up here when it is bound.
 */
object TabLayoutHostRegistry {
    private val hosts = HashMap<String, TabLayoutHost>()

    @JvmStatic
    @Synchronized
    fun register(pageName: String, host: TabLayoutHost) {
        hosts[pageName] = host
    }

    @JvmStatic
    @Synchronized
    fun get(pageName: String?): TabLayoutHost? = hosts[pageName]
}
