/*
 * Forwards coroutine exceptions on Android below API 28 to the thread pre-handler found by
 * reflection on Thread; on later versions it does nothing.
 */
package unnamed

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PreHandlerExceptionHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    // Holds this instance until the lookup has run, then the method found or null
    @Volatile
    private var preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {

        if (Build.VERSION.SDK_INT < 28) {
            // The method is invoked with a null receiver because it must be static; a missing
            // method or a result that is not an UncaughtExceptionHandler is ignored.
            val handler = getPreHandler()?.invoke(null)
            if (handler is Thread.UncaughtExceptionHandler) {
                handler.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }

    fun getPreHandler(): Method? {
        val current = preHandler
        // After the first lookup the cached Method or null comes back, so reflection is not
        // repeated when the method is absent.
        if (current !== this) return current as Method?
        val method = try {
            Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf {
                Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
            }
        } catch (ignored: Throwable) {
            null
        }
        preHandler = method
        return method
    }

}
