/*
 * Suspends the caller without interception, wraps the caller's continuation and context in a dm1,
 * and passes it with the block to xu6.e, returning its result directly or suspending.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * 协程运行器工具类
 */
object CoroutineRunner {
    
    /**
     * 在协程作用域中运行代码块
     */
    @JvmStatic
    suspend fun <T> runScoped(block: suspend CoroutineScope.() -> T): T {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val coroutine = dm1<T>(uCont.context, uCont)
            xu6.e(coroutine, coroutine, block)
        }
    }
}
