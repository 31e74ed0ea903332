/*
 * Returns a usable access token: either a still-valid stored one, or a new one obtained by
 * exchanging the stored refresh token through ApiClient. A new token is persisted, announced by
 * local broadcast and followed by a rescheduled periodic refresh. Concurrent refreshes are
 * serialized by a ReentrantLock plus the volatile status. The first caller refreshes, while later
 * callers wait on the lock and then reuse the saved token or report the expiry.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenlarex.jalvitro.network.entities.RefreshTokenEntity
import com.fenlarex.jalvitro.network.exceptions.RefreshTokenExpiredException
import com.fenlarex.jalvitro.network.token.RefreshToken
import com.fenlarex.jalvitro.utils.DateTimeUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class RefreshTokenManager private constructor() {

    companion object {
        val instance by lazy {
            RefreshTokenManagerHolder.getInstance()
        }

    }

    object RefreshTokenManagerHolder {
        val holder = RefreshTokenManager()

        fun getInstance(): RefreshTokenManager = holder
    }

    /**
     * Holds the server time of the last successful refresh, written in refreshToken's map.
     */
    private var lastRefreshTime = 0L

    private val scheduler = TokenRefreshScheduler()

    /**
     * refresh token status
     * 1 refreshing: current refresh is in progress
     * 2 refreshed:  current refresh is done, and new token is valid
     * 3 idle:       current status is idle
     * 4 expired:    refresh token has expired
     */
    @Volatile
    private var status: Int = 0

    /**
     * A second caller blocks in lock() until the holder releases, then reads status to reuse the
     * first caller's outcome.
     */
    private val lock = ReentrantLock()

    fun saveToken(context: Context, token: RefreshToken) {
        // Status is marked refreshed before the token is persisted; waiters only act on it after
        // the unlock, by which point the token is stored.
        status = 2//refreshed
        TokenPrefs.saveRefreshToken(context, token)

        TokenCache.updateAccessToken(token.access_token)

        val intent = Intent()
        intent.action = "action.send.save.token"
        // Local broadcasts reach only receivers registered in this app for the action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        val j = TokenPrefs.getRefreshInterval(context)
        // The refresh interval is passed for both scheduler arguments, whereas scheduleRefresh
        // passes the stored delay first.
        scheduler.schedule(context, j, j)
    }

    fun scheduleRefresh(context: Context) {
        val j = TokenPrefs.getRefreshInterval(context)
        val k = TokenPrefs.getRefreshDelay(context)
        scheduler.schedule(context, k, j)
    }

    fun cancelScheduled() {
        scheduler.cancel()
    }

    fun setStatusIdle() {
        status = 3 //idle
    }

    private fun unlockSafely() {
        // ReentrantLock.unlock throws IllegalMonitorStateException for a non-owner, so a call from
        // any other thread does nothing.
        if (lock.isHeldByCurrentThread) {
            lock.unlock()
        }
        logInfo("", "unLock:${lock.isHeldByCurrentThread}")
    }


    fun isTokenValid(ctx: Context): Boolean {
        return TokenPrefs.isTokenValid(ctx)
    }


    fun clearToken(context: Context) {
        // Going idle means the next refreshToken call refreshes instead of reusing an earlier
        // refreshed or expired status.
        status = 3  //idle
        TokenPrefs.clearToken(context)
    }

    fun clearAllTokens(context: Context) {
        status = 3  //idle
        TokenPrefs.clearAllTokens(context)
    }

    fun getStoredToken(context: Context): String {
        return TokenPrefs.getStoredToken(context)
    }

    private fun fetchValidToken(context: Context): Observable<String> {
        logInfo("", "getLatestValidToken:${lock.isHeldByCurrentThread}, status is $status")
        // The placeholder item on the io scheduler moves refreshToken, including the blocking
        // lock() inside it, off the caller's thread.
        return Observable.just("getLatestValidToken")
            .timeout(10, TimeUnit.SECONDS)
            .subscribeOn(SchedulerProvider.io())
            // The refresh call answers on this thread, so once it returns the thread that locked
            // in refreshToken releases the lock, even if the answer was dropped (its caller left).
            .doAfterNext { unlockSafely() }
            .flatMap { refreshToken(context) }
            .doOnError { t ->
                onRefreshError(t)
                // An expired refresh token also runs ApiClient's shared expiry handler, after
                // onRefreshError has updated the status.
                if (t is RefreshTokenExpiredException) {
                    //Token过期
                    ApiClient.getTokenExpiredHandler().run()
                }
            }
    }

    fun getRefreshToken(context: Context): RefreshToken {
        return TokenPrefs.getRefreshToken(context)
    }

    fun getValidToken(context: Context): Observable<String> {
        // A valid stored token is returned at once without the lock; only an invalid one enters
        // the locked refresh.
        if (TokenManager.getInstance().isTokenValid(context)) { //可用Token
            logInfo(
                "",
                "getValidToken, current token is valid"
            )
            return Observable.just(TokenManager.getInstance().getStoredToken(context))
        }
        return fetchValidToken(context)
    }

    private fun onRefreshError(t: Throwable) {
        // Only a refresh-token expiry leaves status 4 for waiting threads to report. Any other
        // failure returns to idle so the next caller retries.
        status = if (t is RefreshTokenExpiredException) {
            4  //refresh token 已经过期
        } else {
            3 //idle
        }
        logInfo("onErrorResumeNext", "getRefreshToken error")
        unlockSafely()
    }

    private fun lock() {
        // The lock is taken only when this thread doesn't already hold it, which keeps the hold
        // count at one so a single unlockSafely fully releases it.
        if (!lock.isHeldByCurrentThread) {
            lock.lock()
        }
        logInfo("", "lock:${lock.isHeldByCurrentThread}")
    }


    private fun logInfo(prefix: String, logInfo: String) {
        Logger.d("$prefix : ${Thread.currentThread().name}  $logInfo , ${lock.holdCount}, status is $status")
    }

    /**
     * Keeps the lock until the request ends. It is released on each early return, in map, or in
     * onErrorResumeNext, and else once the call returns (fetchValidToken).
     */
    private fun refreshToken(context: Context): Observable<String> {
        Logger.d("${Thread.currentThread().name} wait , ${lock.holdCount}, status is $status")

        // If nobody holds or waits for the lock, no refresh is running, so a leftover status is
        // dropped. An old status of 2, for example, would otherwise return the stored token
        // without refreshing.
        if (!lock.isLocked && !lock.hasQueuedThreads()) {
            status = 3 //idle
        }

        lock()

        // This is reached by a thread that waited while another one refreshed; it reuses the newly
        // saved token.
        if (status == 2) {//已经刷新过了
            unlockSafely()
            return Observable.just(getStoredToken(context))

        }
        // Another thread hit an expired refresh token, so this waiter reports the same error and
        // resets to idle so a later call tries again.
        if (status == 4) {//refresh token 已经过期

            status = 3 //idle
            unlockSafely()
            return Observable.error(RefreshTokenExpiredException("Refresh Token has expired"))
        }

        val refreshToken = TokenPrefs.getRefreshTokenValue(context)
        // An empty stored refresh token is treated as expired without making any network call.
        if (refreshToken.isEmpty()) {
            status = 4  //refresh token 已经过期
            unlockSafely()
            return Observable.error(RefreshTokenExpiredException("refreshToken is empty "))
        }
        val refreshTokenEntity = RefreshTokenEntity()
        refreshTokenEntity.is_auto_login = 1
        refreshTokenEntity.refresh_token = refreshToken
        return ApiClient.getInstance()
            .refreshToken(refreshTokenEntity)
            .doOnSubscribe {
                // Status becomes refreshing only once the API call is subscribed, not when the
                // lock is taken.
                status = 1 //refreshing
            }
            .map { refreshToken1 ->
                saveToken(context, refreshToken1)
                status = 2 //refreshed
                //记录刷新时刷新时间
                lastRefreshTime = DateTimeUtils.getInstance().currServerTime
                logInfo(
                    "map",
                    "getRefreshToken finished ,token is ${refreshToken1.access_token}"
                )

                // The lock is released only after status is 2, so each waiting thread takes the
                // status == 2 branch instead of refreshing again.
                unlockSafely()
                refreshToken1.access_token

            }.onErrorResumeNext { t: Throwable ->
                onRefreshError(t)
                // The error is re-emitted after the status update so that fetchValidToken's
                // doOnError still runs.
                Observable.error(t)
            }
    }

}
