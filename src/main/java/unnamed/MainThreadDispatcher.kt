/*
 * Provides a main-thread dispatcher built on an asynchronous main-looper Handler, and resumes
 * continuations on the next Choreographer frame.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

@Volatile
private var choreographer: Choreographer? = null

@JvmField
val mainDispatcher: ScheduledDispatcher? = runCatching {
    HandlerBackedDispatcher(Looper.getMainLooper().asHandler(true))
}.getOrNull()

fun awaitFrame(cont: ResumableContinuation) {
    awaitNextFrame(cont)
}

// Async handlers come from the public factory on API 28+, otherwise from the hidden constructor
fun Looper.asHandler(async: Boolean): Handler {
    if (async) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, this) as Handler
        }
        val constructor: Constructor<Handler>
        try {
            constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (ignored: NoSuchMethodException) {
            // Without the hidden constructor, this falls back to a plain, non-async Handler.
            return Handler(this)
        }
        return constructor.newInstance(this, null, true)
    }
    return Handler(this)
}

private fun postFrameCallback(
    choreographer: Choreographer,
    cont: ResumableContinuation) {
    choreographer.postFrameCallback {
        // Resumes on the main dispatcher, passing the frame time in nanoseconds from the callback.
        cont.resumeUndispatched(CoroutineDispatchers.main(), it)
    }
}

private fun awaitNextFrame(
    cont: ResumableContinuation) {
    // The first Choreographer obtained is cached in the volatile field and reused, whichever
    // thread calls later.
    val current = choreographer ?: Choreographer.getInstance()!!.also { choreographer = it }
    postFrameCallback(current, cont)
}
