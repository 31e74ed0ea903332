package unnamed

/**
 * The signed-in user's data kept in memory: dropped on logout so nothing of that account is shown
 * after it (the cached profile and uid of the session).
 */
object DataCacheManager {

    @JvmStatic
    fun clearAll() {
        UserSession.getInstance().clearSession()
    }
}
