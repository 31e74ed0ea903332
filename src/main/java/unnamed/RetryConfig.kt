/*
 * Singleton holding mutable retry settings that any reader shares.
 */
package unnamed

object RetryConfig {

    /**
     * 重试次数
     */
    var maxRetries = 3

    var retryDelayMillis:Long = 10
}
