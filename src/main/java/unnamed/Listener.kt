/*
 * Callback contract for a countdown: its start, each tick, an error and completion.
 */
package unnamed

/**
 * 倒计时回调（CountDownUtils）：开始、每秒一次（已计的秒数，从 0 起）、出错、结束
 */
interface Listener {
    fun onStart()
    fun onNext(second: Long)
    fun onError(e: Throwable)
    fun onComplete()
}
