package unnamed

import android.content.Context
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Refreshes the access token in the background: first after delay, then every period
 * (milliseconds). A period of 0 or less schedules nothing. Failures are only logged; the next
 * request refreshes again when needed.
 */
class TokenRefreshScheduler {

    private var task: Disposable? = null

    @Synchronized
    fun schedule(context: Context, delay: Long, period: Long) {
        cancel()
        if (period <= 0) return
        val appContext = context.applicationContext
        task = Observable.interval(delay, period, TimeUnit.MILLISECONDS, SchedulerProvider.io())
            .concatMap {
                TokenManager.getInstance().refreshToken(appContext)
                    .onErrorResumeNext { t: Throwable ->
                        Logger.d("scheduled token refresh failed: ${t.message}")
                        Observable.empty<String>()
                    }
            }
            .subscribe({}, { t -> Logger.d("token refresh schedule ended: ${t.message}") })
    }

    @Synchronized
    fun cancel() {
        task?.dispose()
        task = null
    }
}
