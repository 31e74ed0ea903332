/*
 * Passes a coroutine exception to every CoroutineErrorHandler found by ServiceLoader when the
 * object initializes. It then passes the exception to ExceptionUtils and finally to the current
 * thread's uncaught exception handler. A handler that throws does not stop the others, because its
 * error is merged with the original and sent to the thread handler.
 */
package unnamed

import java.util.ServiceLoader

import kotlin.coroutines.CoroutineContext

object CoroutineExceptionDispatcher {
    private val exceptionHandlers = ServiceLoader.load(CoroutineErrorHandler::class.java, CoroutineErrorHandler::class.java.classLoader)
            .iterator()
            .asSequence()
            .toList()

    fun handleException(context: CoroutineContext, exception: Throwable) {
        exceptionHandlers.forEach { handler ->
            try {
                handler.handleException(context, exception)
            } catch (throwable: Throwable) {
                Thread.currentThread().let {
                    it.uncaughtExceptionHandler.uncaughtException(it, mergeExceptions(exception, throwable))
                }
            }
        }

        Thread.currentThread().let { thread ->
            runCatching {
                // runCatching swallows any failure here so the thread handler below still runs.
                ExceptionUtils.caughtException(exception, CoroutineContextWrapper(context))
            }
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

    }

}
