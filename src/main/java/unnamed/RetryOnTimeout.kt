/*
 * Decides whether to retry, shaped as a retryWhen handler that receives the stream of upstream
 * errors. A retryable error below the retry limit maps to a delay timer, whose emission triggers
 * resubscription. Any other error is re-emitted and ends the stream. The counter lives in the
 * instance and is never reset, so one instance shares its retry budget across every stream it is
 * attached to.
 */
package unnamed

import com.fenlarex.jalvitro.utils.LogUtil
import io.reactivex.Observable
import io.reactivex.functions.Function as RxFunction

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

 class RetryOnTimeout(
    private val maxRetries: Int = RetryConfig.maxRetries,
    private val retryDelayMillis: Long = 0
) :
    RxFunction<Observable<out Throwable>, Observable<*>> {
    /**
     * 代表已经重试的当前次数
     */
    private var retryCount = 0

    override fun apply(attempts: Observable<out Throwable>): Observable<*> {
        return attempts.flatMap<Any?>({ throwable ->
            if (isRetryableError(throwable) && retryCount < maxRetries) {
                LogUtil.d("get timeout error, it will try after " + retryDelayMillis + " millisecond, retry count: " + retryCount)
                // The log shows the count before it is incremented. With maxRetries 2, the first
                // two retryable errors retry and the third propagates.
                retryCount++
                return@flatMap Observable.timer(retryDelayMillis,
                    TimeUnit.MILLISECONDS)
            } else {
                return@flatMap Observable.error<Any?>(throwable)
            }
        })
    }

    private fun isRetryableError(throwable: Throwable?): Boolean {
        // A ConnectException is checked first, so it never retries, even when its message mentions
        // a connection or a timeout.
        if (throwable is ConnectException){
            return false
        }
        val message = throwable?.message
        if (!message.isNullOrEmpty()){
            // Any message containing "connection", in any case, is retryable even without a
            // timeout.
            if (message.contains("connection",true)){
                return true
            }
        }
        if (isTimeoutError(throwable)){
            return true
        }
        return false
    }

    fun isTimeoutError(throwable: Throwable?): Boolean {
        // 基于异常类型
        if (throwable is SocketTimeoutException) {
            return true
        }

        // 基于异常消息
        val message = throwable?.message
        // The message match ignores case, so "Read timed out" fails but "TIMEOUT" matches.
        return message != null && message.contains("timeout", ignoreCase = true)
    }
}
