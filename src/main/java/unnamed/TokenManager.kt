package unnamed

import android.content.Context
import com.fenlarex.jalvitro.network.token.RefreshToken
import io.reactivex.Observable

/**
 * Entry point for the login token: reads, saves and refreshes it through RefreshTokenManager,
 * which keeps the tokens in TokenPrefs.
 */
class TokenManager private constructor() {

    /**
     * Remembers the application context for the network layer (ApiClient).
     */
    fun init(context: Context) {
        ApiClient.init(context)
    }

    /**
     * The access token to send: the cached one, else the stored one ("" when logged out).
     */
    fun getToken(context: Context): String {
        val cached = TokenCache.get()
        if (cached.isNotEmpty()) return cached
        val stored = getStoredToken(context)
        TokenCache.save(stored)
        return stored
    }

    operator fun get(context: Context): String = getToken(context)

    fun getStoredToken(context: Context): String =
        RefreshTokenManager.instance.getStoredToken(context)

    fun isTokenValid(context: Context): Boolean = TokenPrefs.isTokenValid(context)

    fun hasValidToken(context: Context): Boolean = isTokenValid(context)

    fun saveRefreshToken(context: Context, token: RefreshToken) {
        RefreshTokenManager.instance.saveToken(context, token)
    }

    /**
     * A still-valid token, refreshed first when it has expired.
     */
    fun getValidToken(context: Context): Observable<String> =
        RefreshTokenManager.instance.getValidToken(context)

    /**
     * Refreshes now, even if the stored token has not reached its expiry (the server refused it).
     */
    fun refreshToken(context: Context): Observable<String> {
        TokenPrefs.expireToken(context)
        return RefreshTokenManager.instance.getValidToken(context)
    }

    fun startRefresh(context: Context) {
        RefreshTokenManager.instance.scheduleRefresh(context)
    }

    fun stopRefresh() {
        RefreshTokenManager.instance.cancelScheduled()
    }

    /**
     * Logs the tokens out: stops the schedule and clears the stored and cached tokens.
     */
    fun clearTokens(context: Context) {
        stopRefresh()
        RefreshTokenManager.instance.clearAllTokens(context)
        TokenCache.clear()
    }

    companion object {
        private val INSTANCE = TokenManager()

        @JvmStatic
        fun getInstance(): TokenManager = INSTANCE

        @JvmStatic
        fun getRefreshTokenManager(): RefreshTokenManager = RefreshTokenManager.instance
    }
}
