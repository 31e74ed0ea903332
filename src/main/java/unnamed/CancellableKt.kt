/*
 * Top-level functions that pass each call straight through to JobFunctions or FutureJobFunctions.
 * Callers can use them without naming those objects; nothing is kept here, and each result is
 * whatever the delegate returns.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import kotlin.coroutines.CoroutineContext
import io.reactivex.disposables.Disposable

/**
 * The parent defaults to null and is handed on as is.
 */
fun newJob(parent: JobHandle? = null): CompletableJobHandle = JobFunctions.newJob(parent)

fun cancel(context: CoroutineContext, cause: CancellationException? = null) {
    JobFunctions.cancel(context, cause)
}

fun cancelFutureOnCancellation(continuation: CancellableCall<*>, future: Future<*>) {
    FutureJobFunctions.cancelFutureOnCancellation(continuation, future)
}

fun disposeOnCompletion(job: JobHandle, handle: Disposable): Disposable =
    JobFunctions.disposeOnCompletion(job, handle)

fun ensureActive(job: JobHandle) {
    JobFunctions.ensureActive(job)
}

/**
 * This overload passes the context straight through; it does not call jobOf first.
 */
fun ensureActive(context: CoroutineContext) {
    JobFunctions.ensureActive(context)
}

fun jobOf(context: CoroutineContext): JobHandle = JobFunctions.jobOf(context)
