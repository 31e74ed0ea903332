/*
 * Two process-wide flags; being volatile, writes show up on every thread.
 */
package unnamed

/**
 * Mob SecVerify 在本进程内的状态：预取号是否成功过（成功后直接取号验证），最近一次取号是否成功。
 */
object SecVerifyState {
    @JvmStatic
    @Volatile
    var preVerifySuccess: Boolean = false

    @JvmStatic
    @Volatile
    var verifySuccess: Boolean = false
}
