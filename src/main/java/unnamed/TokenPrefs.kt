package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.fenlarex.jalvitro.network.token.RefreshToken

/**
 * Stored login tokens: the access token with its expiry time (from expires_in, in seconds) and the
 * refresh token. Times are wall-clock milliseconds.
 */
object TokenPrefs {

    private const val PREFS_NAME = "token_prefs"
    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"
    private const val KEY_EXPIRES_IN = "expires_in"
    private const val KEY_EXPIRES_AT = "expires_at"

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun saveRefreshToken(context: Context, token: RefreshToken) {
        val now = System.currentTimeMillis()
        prefs(context).edit()
            .putString(KEY_ACCESS_TOKEN, token.access_token)
            .putString(KEY_REFRESH_TOKEN, token.refresh_token)
            .putLong(KEY_EXPIRES_IN, token.expires_in)
            .putLong(KEY_EXPIRES_AT, now + token.expires_in * 1000)
            .apply()
    }

    fun getStoredToken(context: Context): String =
        prefs(context).getString(KEY_ACCESS_TOKEN, "") ?: ""

    fun getRefreshTokenValue(context: Context): String =
        prefs(context).getString(KEY_REFRESH_TOKEN, "") ?: ""

    fun getRefreshToken(context: Context): RefreshToken {
        val p = prefs(context)
        return RefreshToken(
            getStoredToken(context),
            p.getLong(KEY_EXPIRES_IN, 0L),
            getRefreshTokenValue(context)
        )
    }

    /**
     * Valid while an access token is stored and its expiry time is still ahead.
     */
    fun isTokenValid(context: Context): Boolean =
        getStoredToken(context).isNotEmpty() &&
                System.currentTimeMillis() < prefs(context).getLong(KEY_EXPIRES_AT, 0L)

    /**
     * Marks the stored access token as expired, so the next getValidToken refreshes it.
     */
    fun expireToken(context: Context) {
        prefs(context).edit().putLong(KEY_EXPIRES_AT, 0L).apply()
    }

    /**
     * Period between scheduled refreshes: four fifths of the token's lifetime.
     */
    fun getRefreshInterval(context: Context): Long =
        prefs(context).getLong(KEY_EXPIRES_IN, 0L) * 1000 * 4 / 5

    /**
     * Delay until the next scheduled refresh: until four fifths of the lifetime have passed,
     * or 0 when that time is behind.
     */
    fun getRefreshDelay(context: Context): Long {
        val p = prefs(context)
        val lifetime = p.getLong(KEY_EXPIRES_IN, 0L) * 1000
        val refreshAt = p.getLong(KEY_EXPIRES_AT, 0L) - lifetime / 5
        return (refreshAt - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    /** Drops the access token; the refresh token stays, so a refresh can still log in again. */
    fun clearToken(context: Context) {
        prefs(context).edit().remove(KEY_ACCESS_TOKEN).remove(KEY_EXPIRES_AT).apply()
    }

    fun clearAllTokens(context: Context) {
        prefs(context).edit().clear().apply()
    }
}
