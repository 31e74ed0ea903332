/*
 * Coroutine Job helpers: they create a parent-linked CompletableJob, cancel or check the Job found
 * in a context, and dispose a handle when a job completes.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.DisposeOnCompletion
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl

public fun Job(parent: Job? = null) : CompletableJob = JobImpl(parent)
public fun CoroutineContext.cancel(cause: CancellationException? = null) {
    get(Job)?.cancel(cause)
}
public fun Job.disposeOnCancel(handle: DisposableHandle): DisposableHandle = invokeOnCompletion(
        DisposeOnCompletion(handle)
)
public fun Job.ensureActive() {
    // Throws the job's own cancellation exception, so callers see why it stopped.
    if (!isActive) throw getCancellationException()
}
/**
 * Unlike requireJob, a context with no Job passes silently.
 */
public fun CoroutineContext.cancelHandle() {
    get(Job)?.ensureActive()
}
public fun CoroutineContext.requireJob(): Job = get(Job) ?: error("Current context doesn't contain Job in it: $this")
