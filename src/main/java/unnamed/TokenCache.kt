package unnamed

/**
 * In-memory copy of the current access token, so request headers need not read preferences.
 * save, store and updateAccessToken all replace it.
 */
object TokenCache {

    @Volatile
    private var accessToken: String = ""

    @JvmStatic
    fun getInstance(): TokenCache = this

    @JvmStatic
    fun save(token: String?) {
        accessToken = token ?: ""
    }

    fun store(token: String?) = save(token)

    @JvmStatic
    fun updateAccessToken(token: String?) = save(token)

    @JvmStatic
    fun get(): String = accessToken

    @JvmStatic
    fun clear() {
        accessToken = ""
    }
}
